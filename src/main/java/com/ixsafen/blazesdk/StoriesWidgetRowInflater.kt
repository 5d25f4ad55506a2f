/*
 * Inflates the widget row list layout, appends it to the given row view and returns its view
 * binding.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.view.LayoutInflater

import android.view.ViewGroup

internal class StoriesWidgetRowInflater(
    private val context: Context,
    private val rowView: ViewGroup,
) {
    operator fun invoke(): WidgetRowBinding {
        val layoutInflater = LayoutInflater.from(context)
        val innerRecyclerView =
            layoutInflater.inflate(R.layout.blaze_layout_widget_row_list, rowView, false)
        rowView.addView(innerRecyclerView)

        return WidgetRowBinding.bind(innerRecyclerView)
    }
}
