/*
 * Two navigation directions: PREV has ordinal 0 and NEXT has ordinal 1.
 */
package com.ixsafen.blazesdk;

public enum StoryNavigationAction {
    PREV,
    NEXT;

    StoryNavigationAction() {
    }
}
