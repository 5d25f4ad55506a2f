/*
 * A function object that takes a FragmentContainerView and does nothing.
 */
package com.ixsafen.blazesdk

import androidx.fragment.app.FragmentContainerView

object ContainerViewNoOpAction : (FragmentContainerView) -> Unit {
    override fun invoke(containerView: FragmentContainerView) {
    }
}
