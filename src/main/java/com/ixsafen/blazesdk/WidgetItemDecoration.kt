/*
 * Adds space only before an item, so the first row item and the first grid column and row sit
 * flush with the list's edge.
 */
package com.ixsafen.blazesdk

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * Spaces a row's items by the layout's horizontal spacing, and a grid's columns and rows by its
 * horizontal and vertical spacing.
 */
internal class WidgetItemDecoration(var widgetLayout: BlazeWidgetLayout) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val columns = (parent.layoutManager as? GridLayoutManager)?.spanCount
        if (columns == null) {
            if (position > 0) outRect.left = widgetLayout.horizontalItemsSpacing.toPx
            return
        }
        // With 3 columns, item 4 gets left and top spacing, item 3 starts a row and gets only top
        // spacing, and a position of -1 gets none.
        if (position % columns > 0) outRect.left = widgetLayout.horizontalItemsSpacing.toPx
        if (position >= columns) outRect.top = widgetLayout.verticalItemsSpacing.toPx
    }
}
