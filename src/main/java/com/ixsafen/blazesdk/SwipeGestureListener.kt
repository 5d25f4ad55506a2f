/*
 * Touch interceptor for a RecyclerView that claims mostly vertical moves, measured against the
 * pointer's first historical sample.
 */
package com.ixsafen.blazesdk

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class SwipeGestureListener : TouchInterceptor2() {
    override fun onInterceptTouch(view: RecyclerView?, event: MotionEvent?): Boolean {
        event ?: return false
        // With no history, there is no movement to measure.
        if (event.historySize == 0) return false
        val diffY = event.getY(0) - event.getHistoricalY(0, 0)
        val diffX = event.getX(0) - event.getHistoricalX(0, 0)
        // Horizontal-dominant moves are left alone; equal distances count as vertical.
        if (abs(diffX) > abs(diffY)) return false
        initialX = view!!.translationY
        initialY = diffY
        // Only downward moves (positive diffY) mark dragging.
        isDragging = diffY > 0f
        return true
    }
}
