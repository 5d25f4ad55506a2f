/*
 * When a swipe fires: after the finger lifts, or once a minimum distance is reached.
 */
package com.ixsafen.blazesdk;

public enum SwipeTrigger {
    AFTER_USER_LIFTS_FINGER,
    AFTER_MINIMUM_DISTANCE_REACHED
}
