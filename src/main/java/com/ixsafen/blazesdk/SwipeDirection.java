package com.ixsafen.blazesdk;

/**
 * Represents the direction of a swipe gesture.
 */
public enum SwipeDirection {
    /**
     * Represents a forward swipe direction.
     */
    FORWARD(1),

    /**
     * Represents a backward swipe direction.
     */
    BACKWARD(-1);

    /**
     * The step value associated with the swipe direction. It is {@code 1} for {@link #FORWARD}
     * and {@code -1} for {@link #BACKWARD}.
     */
    public final int step;

    /**
     * The step is the index delta for the swipe: +1 for forward and -1 for backward.
     */
    SwipeDirection(int step) {
        this.step = step;
    }
}
