/*
 * Finishes a card flip by hiding the face that turned away.
 */
package com.belvolio.membershipportal.ui.components.membershipcard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Hides the face that turned away once the flip ends, and lets the card flip again. */
class FlipAnimatorListener(private val flipOutLayout: View, private val item: MemberCardItem) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        flipOutLayout.visibility = View.GONE
        // Clearing flipped lets the card be flipped again.
        item.flipped = false
    }
}
