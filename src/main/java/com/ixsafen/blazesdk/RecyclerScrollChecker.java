/*
 * Answers edge checks from the host's RecyclerView: it is at the start when it cannot scroll up
 * (-1) and at the end when it cannot scroll down (1).
 */
package com.ixsafen.blazesdk;

public final class RecyclerScrollChecker implements ScrollEdges {
    public final RecyclerItemTouchManager host;

    public RecyclerScrollChecker(RecyclerItemTouchManager host) {
        super();
        this.host = host;
    }

    @Override
    public final boolean isAtStart() {
        return !host.recyclerView.canScrollVertically(-1);
    }

    @Override
    public final boolean isAtEnd() {
        return !host.recyclerView.canScrollVertically(1);
    }
}
