package com.ixsafen.blazesdk

import androidx.fragment.app.Fragment

/**
 * Provides a function that returns the given Fragment instance.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same instance passed in, never a new fragment.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
