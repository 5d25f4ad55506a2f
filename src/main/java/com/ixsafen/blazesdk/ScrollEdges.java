/*
 * Two queries for whether a scrollable view sits at its start or end edge.
 */
package com.ixsafen.blazesdk;

public interface ScrollEdges {
    boolean isAtEnd();

    boolean isAtStart();
}
