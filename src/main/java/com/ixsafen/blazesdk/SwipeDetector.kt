/*
 * Measures vertical travel from where a touch began. The start point is held in a variable that
 * the touch listener captures, and it is reset to NaN whenever no swipe may fire.
 */
package com.ixsafen.blazesdk

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Told of a swipe down over the view it was attached to. */
internal interface SwipeListener {
    fun swipeDown(view: View?)
}

/**
 * Tells a [SwipeListener] of a swipe down of at least [threshold] dp, along [Orientation.VERTICAL],
 * from the top of a scrolling view, once the finger lifts or as soon as the distance is reached;
 * touches still reach the view.
 */
internal object SwipeDetector {
    @SuppressLint("ClickableViewAccessibility")
    fun attach(view: View, orientation: Orientation, threshold: Int, triggerOn: SwipeTrigger, listener: SwipeListener) {
        // Other orientations install no listener at all.
        if (orientation != Orientation.VERTICAL) return
        var startY = Float.NaN
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // A touch that starts while the view can still scroll up is ignored for its whole
                // gesture.
                MotionEvent.ACTION_DOWN -> startY = if (v.canScrollVertically(-1)) Float.NaN else event.rawY
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    // The threshold is in dp: 50 at density 3 needs 150 px of downward travel, and
                    // upward travel is negative and never counts.
                    val reached = !startY.isNaN() && event.rawY - startY >= threshold * v.resources.displayMetrics.density
                    val trigger = if (event.actionMasked == MotionEvent.ACTION_UP) SwipeTrigger.AFTER_USER_LIFTS_FINGER else SwipeTrigger.AFTER_MINIMUM_DISTANCE_REACHED
                    if (reached && trigger == triggerOn) {
                        // Resetting the start makes each gesture report at most once.
                        startY = Float.NaN
                        listener.swipeDown(v)
                    }
                }
                MotionEvent.ACTION_CANCEL -> startY = Float.NaN
            }
            false
        }
    }
}
