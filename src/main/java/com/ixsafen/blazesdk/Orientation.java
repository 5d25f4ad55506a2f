/*
 * Two layout directions: horizontal or vertical.
 */
package com.ixsafen.blazesdk;

public enum Orientation {
    HORIZONTAL,

    VERTICAL
}
