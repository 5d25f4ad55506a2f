/*
 * Which gesture owns the current drag: none, the view pager or the bottom sheet.
 */
package com.ixsafen.blazesdk;

public enum DragState {
    IDLE,
    DRAGGING_VIEW_PAGER,
    DRAGGING_BOTTOM_SHEET,
}
