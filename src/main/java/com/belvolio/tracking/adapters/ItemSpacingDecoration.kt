/*
 * Gives every list item an equal inset on all four sides, half the given dimension, so two
 * neighbouring items end up the full dimension apart.
 */
package com.belvolio.tracking.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given dimension around every item of a list, half on each side that meets another item.
 */
class ItemSpacingDecoration(context: Context, @DimenRes dimensionRes: Int) : RecyclerView.ItemDecoration() {
    /**
     * Integer division rounds down, so a 15px dimension gives 7px per side and 14px between items.
     */
    private val offset = context.resources.getDimensionPixelSize(dimensionRes) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(offset, offset, offset, offset)
    }
}
