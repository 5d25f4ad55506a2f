/*
 * Inflates the widget row list layout into the parent row and returns its binding.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.view.LayoutInflater

import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView

/**
 * Inflates `blaze_layout_widget_row_list` as a child of [parentRow],
 * returning a [WidgetRowBinding] view-binding.
 */
internal class WidgetRowInflater(
    private val context: Context,
    private val parentRow: BlazeMomentsWidgetRowView,
) {
    fun inflate(): WidgetRowBinding {
        // With attachToRoot false, inflate returns the new view and uses parentRow only for layout
        // params; also adds it explicitly.
        val inflatedView = LayoutInflater.from(context).inflate(
            R.layout.blaze_layout_widget_row_list,
            parentRow,
            false,
        ).also(parentRow::addView)

        return WidgetRowBinding.bind(inflatedView)
    }
}
