/*
 * Lets the widget turn off scrolling of its list in both directions, with horizontal as the
 * default orientation.
 */
package com.ixsafen.blazesdk.widgets.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A linear layout manager whose scrolling the widget layout switches on or off.
 */
class WidgetLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = HORIZONTAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * Checked by both overrides below; when false, neither direction scrolls, whatever the
     * orientation.
     */
    var isScrollEnabled: Boolean = true

    override fun canScrollHorizontally(): Boolean = isScrollEnabled && super.canScrollHorizontally()

    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()
}
