/*
 * Wraps an ItemTouchHelper callback so the touch manager's attached flag tracks whether a drag or
 * swipe is active. The flag is updated before the inner callback hears about the selection change.
 */
package com.ixsafen.blazesdk;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class TouchCallbackWrapper extends DelegatingItemTouchCallback {
    public final RecyclerItemTouchManager touchState;

    public TouchCallbackWrapper(ItemTouchHelper.Callback inner, RecyclerItemTouchManager touchState) {
        super(inner);
        this.touchState = touchState;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, swipe or drag, sets attached to true; returning to ACTION_STATE_IDLE
        // clears it.
        touchState.attached = actionState != ItemTouchHelper.ACTION_STATE_IDLE;
        delegate.onSelectedChanged(viewHolder, actionState);
    }
}
