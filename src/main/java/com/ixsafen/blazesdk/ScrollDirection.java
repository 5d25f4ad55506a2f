/*
 * Direction of a scroll step: previous, none or next.
 */
package com.ixsafen.blazesdk;

public enum ScrollDirection {
    PREV,
    IDLE,
    NEXT,
}
