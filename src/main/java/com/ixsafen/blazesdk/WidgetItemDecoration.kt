package com.ixsafen.blazesdk

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * Spaces a row's items by the layout's horizontal spacing.
 */
internal class WidgetItemDecoration(var widgetLayout: BlazeWidgetLayout) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = widgetLayout.horizontalItemsSpacing.toPx
    }
}
