/*
 * Runs a suspending block through dispatchOnLifecycle on the fragment's view lifecycle owner, so
 * it must be called only while the fragment's view exists.
 */
package com.ixsafen.blazesdk

import androidx.fragment.app.Fragment

fun Fragment.launchWithViewLifecycle(
    block: suspend () -> Unit
) {
    viewLifecycleOwner.dispatchOnLifecycle {
        block()
    }
}
