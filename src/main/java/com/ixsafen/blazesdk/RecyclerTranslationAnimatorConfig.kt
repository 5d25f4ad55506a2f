/*
 * Vertical variant of RecyclerTouchListener that supplies vertical fling and snap handlers and
 * applies each computed translation to the RecyclerView's translationY.
 */
package com.ixsafen.blazesdk

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * JvmOverloads lets Java callers omit trailing defaults: threshold 3, damping 1, target offset -2.
 */
internal class RecyclerTranslationAnimatorConfig @JvmOverloads constructor(
    holder: RecyclerHolder,
    scrollThreshold: Float = 3f,
    maxPullDamping: Float = 1f,
    targetTranslationOffset: Float = -2f,
) : RecyclerTouchListener(holder, targetTranslationOffset, scrollThreshold, maxPullDamping) {
    override fun createFlingHandler(): ItemAnimationState {
        return VerticalItemAnimationState()
    }

    override fun createSnapHandler(): TouchInterceptor2 {
        return VerticalTouchInterceptor()
    }

    override fun onScrollStart(recyclerTarget: RecyclerView?, translationValue: Float) {
        if (recyclerTarget != null) {
            recyclerTarget.translationY = translationValue
        }
    }

    override fun onScrollEvent(recyclerTarget: RecyclerView?, translationValue: Float, touchEvent: MotionEvent?) {
        if (recyclerTarget != null) {
            recyclerTarget.translationY = translationValue
        }
        // Shifts the event vertically so its first pointer's y equals the translation value. For
        // example, y 120 with translation 40 offsets it by -80, giving y 40.
        touchEvent?.offsetLocation(0f, translationValue - touchEvent.getY(0))
    }
}
