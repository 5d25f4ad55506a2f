/*
 * Forwards every scroll of the row's RecyclerView to the row view after the default callback runs,
 * so the row can react through handleRowScrolled.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView

internal class MomentsRowScrollListener(
    private val rowView: BlazeMomentsWidgetRowView,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        super.onScrolled(recyclerView, dx, dy)
        rowView.handleRowScrolled()
    }
}
