/*
 * Wraps another ItemTouchHelper.Callback and passes each callback this class overrides straight to
 * it, returning its answers unchanged. An ItemTouchHelper built with a subclass therefore drags,
 * swipes, draws and drops exactly as the wrapped callback would. The forwarding methods are final,
 * so subclasses cannot change them. Subclasses can still override the Callback members not listed
 * here, such as onSelectedChanged, which otherwise keep the base class defaults.
 */
package com.ixsafen.blazesdk

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Declared abstract although no member is left abstract. getMovementFlags, onMove and onSwiped,
 * the three that Callback requires, are all forwarded below. mCallback is fixed at construction
 * and never replaced.
 */
abstract class DelegatingItemTouchCallback(val mCallback: ItemTouchHelper.Callback) :
    ItemTouchHelper.Callback() {

    final override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return mCallback.canDropOver(recyclerView, current, target)
    }

    final override fun chooseDropTarget(
        selected: RecyclerView.ViewHolder,
        dropTargets: List<RecyclerView.ViewHolder>,
        curX: Int,
        curY: Int
    ): RecyclerView.ViewHolder {
        return mCallback.chooseDropTarget(selected, dropTargets, curX, curY)
    }

    final override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        mCallback.clearView(recyclerView, viewHolder)
    }

    /**
     * The wrapped callback decides how relative START and END flags map to LEFT or RIGHT for the
     * layout direction, so swipe directions match its behavior in right-to-left layouts too.
     */
    final override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        return mCallback.convertToAbsoluteDirection(
            flags,
            layoutDirection
        )
    }

    final override fun getAnimationDuration(
        recyclerView: RecyclerView,
        animationType: Int,
        animateDx: Float,
        animateDy: Float
    ): Long {
        return mCallback.getAnimationDuration(
            recyclerView,
            animationType,
            animateDx,
            animateDy
        )
    }

    /**
     * Kotlin property syntax here calls the wrapped callback's getBoundingBoxMargin getter.
     */
    final override fun getBoundingBoxMargin(): Int {
        return mCallback.boundingBoxMargin
    }

    final override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return mCallback.getMoveThreshold(viewHolder)
    }

    /**
     * ItemTouchHelper reads the allowed drag and swipe directions only from this result. A zero
     * from the wrapped callback therefore disables both gestures for that holder.
     */
    final override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return mCallback.getMovementFlags(recyclerView, viewHolder)
    }

    final override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return mCallback.getSwipeThreshold(viewHolder)
    }

    final override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        totalSize: Int,
        msSinceStartScroll: Long
    ): Int {
        return mCallback.interpolateOutOfBoundsScroll(
            recyclerView,
            viewSize,
            viewSizeOutOfBounds,
            totalSize,
            msSinceStartScroll
        )
    }

    final override fun isItemViewSwipeEnabled(): Boolean {
        return mCallback.isItemViewSwipeEnabled
    }

    final override fun isLongPressDragEnabled(): Boolean {
        return mCallback.isLongPressDragEnabled
    }

    /**
     * The drawing is delegated whole, so any translation or decoration of the item view during
     * drag or swipe comes from the wrapped callback; this class draws nothing itself.
     */
    final override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        mCallback.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    final override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        mCallback.onChildDrawOver(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    /**
     * ItemTouchHelper follows a true result with a call to onMoved, which is forwarded too, so the
     * wrapped callback sees both steps of each move.
     */
    final override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return mCallback.onMove(
            recyclerView,
            viewHolder,
            target
        )
    }

    final override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        mCallback.onMoved(
            recyclerView, viewHolder, fromPos, target, toPos, x, y
        )
    }

    final override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        mCallback.onSwiped(
            viewHolder,
            direction
        )
    }
}
