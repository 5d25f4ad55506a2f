/*
 * Answers ScrollEdges for the view held by a RecyclerItemTouchManager by asking whether it can
 * still scroll horizontally.
 */
package com.ixsafen.blazesdk;

public final class RecyclerViewScrollChecker implements ScrollEdges {
    public final RecyclerItemTouchManager recyclerView;

    public RecyclerViewScrollChecker(RecyclerItemTouchManager recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean isAtStart() {
        // Direction -1 checks toward the start and 1 toward the end. Being unable to scroll means
        // that edge is reached.
        return !this.recyclerView.view.canScrollHorizontally(-1);
    }

    @Override
    public final boolean isAtEnd() {
        return !this.recyclerView.view.canScrollHorizontally(1);
    }
}
