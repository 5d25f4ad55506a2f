package com.ixsafen.blazesdk

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Handles touch events for a RecyclerView by passing them to the current touch state.
 */
abstract class RecyclerTouchListener(
    val holder: RecyclerHolder?,
    scrollThreshold: Float,
    swipeThreshold: Float,
    longPressThreshold: Float
) : View.OnTouchListener {

    var offset: Float = 0f

    /**
     * Holds scroll state shared by the handlers below, which all receive this listener.
     */
    var scrollState: ScrollState = ScrollStateController()

    val swipeTracker = SwipeState()

    val flingHelper = FlingHelper()

    val scrollHandler = ScrollHandler(this, scrollThreshold)

    /**
     * Swipe and long-press thresholds configure drag handling, distinct from the scroll threshold.
     */
    val zoomHandler = DragTouchState(this, swipeThreshold, longPressThreshold)

    val defaultHandler = TouchHandlingState(this)

    /** The touch state that currently receives move and release events. */
    var currentHandler: TouchInterceptor = defaultHandler

    /**
     * Attaching in init means subclasses are registered before their own properties are
     * initialised.
     */
    init {
        attachTouchListener()
    }

    /**
     * Attaches this touch listener to the RecyclerView and disables its over-scroll effect.
     */
    fun attachTouchListener() {
        // A null holder, or one without a RecyclerView, leaves nothing attached.
        val recycler = (holder as RecyclerItemTouchManager?)?.recyclerView
        recycler?.setOnTouchListener(this)
        // Over-scroll glow is disabled so it does not fight the custom swipe and fling gestures.
        recycler?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Called when a scrolling gesture starts.
     * @param scrollState The RecyclerView being scrolled.
     * @param velocity The speed of the scrolling operation.
     */
    abstract fun onScrollStart(scrollState: RecyclerView, velocity: Float)

    /**
     * Called while scrolling is in progress.
     * @param scrollState The RecyclerView being scrolled.
     * @param velocity The speed of the scrolling operation.
     * @param event The current touch event related to the scrolling action.
     */
    abstract fun onScrollEvent(scrollState: RecyclerView, velocity: Float, event: MotionEvent?)

    abstract fun createFlingHandler(): ItemAnimationState

    abstract fun createSnapHandler(): TouchInterceptor2

    /**
     * Passes move events and release/cancel events to the current touch state.
     *
     * @param v The view that the touch event was dispatched to.
     * @param event The MotionEvent object containing information about the touch event.
     * @return true if the event was handled, false otherwise.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // ACTION_DOWN is never consumed, so the RecyclerView still receives the start of each
        // gesture.
        return when (event.action) {
            // Whichever handler is current decides whether a move is consumed; switching handlers
            // changes gesture ownership.
            MotionEvent.ACTION_MOVE -> currentHandler.shouldInterceptTouch(event)
            // Cancel is treated like release so a gesture interrupted by a parent still finishes
            // cleanly.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> currentHandler.isSwipeEnabled()
            else -> false
        }
    }

    companion object
}
