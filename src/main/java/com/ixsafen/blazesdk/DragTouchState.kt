/*
 * Handles the drag phase of a touch state machine over a RecyclerView. On each event it turns the
 * snap handler's tracked distances into a position and reports it to the machine. It switches the
 * machine to the scroll handler when the pointer changes, or to the default handler when the drag
 * reaches the swipe offset. Every switch follows the same order: read the current handler, assign
 * the new one, then call its onEnter with the previous one.
 */
package com.ixsafen.blazesdk

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

internal class DragTouchState(
    private val stateMachine: RecyclerTouchListener,
    private val forwardRatio: Float,
    private val backwardRatio: Float
) : TouchInterceptor {
    /**
     * Set on entry to 1 when the swipe tracker is settled and 2 otherwise, then passed to every
     * scroll-state update.
     */
    private var visualState = 0
    private val dragTracker: TouchInterceptor2 = stateMachine.createSnapHandler()

    override fun onEnter(fromState: TouchInterceptor) {
        visualState = if (stateMachine.swipeTracker.isSettled) 1 else 2
        val handler = stateMachine.flingHelper
        fromState.getDirectionFlags()
    }

    override fun shouldInterceptTouch(event: MotionEvent): Boolean {
        // A first pointer other than the tracked one ends the drag and hands control to the scroll
        // handler.
        if (stateMachine.swipeTracker.position != event.getPointerId(0)) {
            val scrollHandler = stateMachine.scrollHandler
            val previous = stateMachine.currentHandler
            stateMachine.currentHandler = scrollHandler
            scrollHandler.onEnter(previous)
            return true
        }
        val holder = stateMachine.holder
        val recyclerView: RecyclerView? = if (holder != null) (holder as RecyclerItemTouchManager).recyclerView else null
        // Events the snap handler rejects are consumed with no position update.
        if (!dragTracker.onInterceptTouch(recyclerView, event)) {
            return true
        }
        val isDragging = dragTracker.isDragging
        val swipe = stateMachine.swipeTracker
        val isSettled = swipe.isSettled
        // Example: initialY 30 with ratio 2 gives delta 15, so an initialX of 100 gives position
        // 115.
        val ratio = if (isDragging == isSettled) forwardRatio else backwardRatio
        val delta = dragTracker.initialY / ratio
        val position = dragTracker.initialX + delta
        // When the position reaches the offset from the side set by the settled and dragging
        // flags, the drag ends at the offset with state value 0.
        if ((isSettled && !isDragging && position <= swipe.offset) || (!isSettled && isDragging && position >= swipe.offset)) {
            stateMachine.onScrollEvent(recyclerView, swipe.offset, event)
            stateMachine.scrollState.updateState(visualState, 0.0f)
            val defaultHandler = stateMachine.defaultHandler
            val previous = stateMachine.currentHandler
            stateMachine.currentHandler = defaultHandler
            defaultHandler.onEnter(previous)
            return true
        }
        recyclerView?.parent?.requestDisallowInterceptTouchEvent(true)
        // The speed is delta per millisecond since the oldest historical sample; with no history
        // the duration is 0 and the previous speed is kept.
        val duration = if (event.historySize > 0) event.eventTime - event.getHistoricalEventTime(0) else 0L
        if (duration > 0) {
            stateMachine.scrollSpeed = delta / duration
        }
        stateMachine.onScrollStart(recyclerView, position)
        stateMachine.scrollState.updateState(visualState, position)
        return true
    }

    override fun getDirectionFlags(): Int {
        return visualState
    }

    /**
     * Always returns false and switches to the scroll handler as a side effect.
     */
    override fun isSwipeEnabled(): Boolean {
        val scrollHandler = stateMachine.scrollHandler
        val previous = stateMachine.currentHandler
        stateMachine.currentHandler = scrollHandler
        scrollHandler.onEnter(previous)
        return false
    }
}
