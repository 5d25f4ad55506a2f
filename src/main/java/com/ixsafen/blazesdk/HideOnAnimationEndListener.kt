/*
 * Sets a view to gone when the animation it listens to ends, so the faded view stops taking space
 * and receiving touches.
 */
package com.ixsafen.blazesdk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HideOnAnimationEndListener(private val container: View) : AnimatorListenerAdapter() {
    /**
     * Hides the container once the fade-out has ended.
     */
    override fun onAnimationEnd(animation: Animator) {
        container.setGone()
    }
}
