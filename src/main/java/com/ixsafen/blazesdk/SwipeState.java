/*
 * Mutable swipe snapshot; its fields start at 0, false and 0.
 */
package com.ixsafen.blazesdk;

public final class SwipeState {

    public float offset;

    public boolean isSettled;

    public int position;
}
