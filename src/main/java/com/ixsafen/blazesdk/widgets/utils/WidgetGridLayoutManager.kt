/*
 * Lets the widget turn off vertical scrolling of its grid.
 */
package com.ixsafen.blazesdk.widgets.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid layout manager whose scrolling the widget layout switches on or off.
 */
class WidgetGridLayoutManager(
    context: Context,
    spanCount: Int,
) : GridLayoutManager(context, spanCount) {
    var isScrollEnabled: Boolean = true

    /**
     * When off, the grid never scrolls vertically; when on, the grid's own answer holds.
     */
    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()
}
