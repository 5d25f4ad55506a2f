/*
 * Makes the container visible when an animation it listens to starts.
 */
package com.ixsafen.blazesdk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

internal class ViewVisibilityAnimatorListener(container: ViewGroup) : AnimatorListenerAdapter() {
    /**
     * Stored as a View; setVisible is its only use.
     */
    private val container: View = container

    override fun onAnimationStart(animation: Animator) {
        container.setVisible()
    }
}
