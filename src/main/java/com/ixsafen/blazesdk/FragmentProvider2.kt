/*
 * Wraps a fragment as a no-argument function that returns that same instance on every call.
 */
package com.ixsafen.blazesdk

import androidx.fragment.app.Fragment

internal class FragmentProvider2(
  private val fragment: Fragment,
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
