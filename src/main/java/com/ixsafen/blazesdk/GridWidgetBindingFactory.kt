/*
 * Creates the grid list view inside a widget and returns its binding.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Inflates a grid widget's list into the widget and binds it.
 */
internal class GridWidgetBindingFactory(
    private val context: Context,
    private val gridView: ViewGroup,
) : () -> GridWidgetBinding {
    override fun invoke(): GridWidgetBinding {
        // attachToRoot is false so that inflate returns the list itself rather than gridView,
        // which is what bind needs. The list is then added by hand.
        val list = LayoutInflater.from(context).inflate(R.layout.blaze_layout_widget_grid_list, gridView, false)
        gridView.addView(list)
        return GridWidgetBinding.bind(list)
    }
}
