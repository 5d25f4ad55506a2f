package com.ixsafen.blazesdk.features.moments.widgets.grid

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A custom GridLayoutManager for moment widgets.
 * Keeps auto-measure enabled, so the RecyclerView can size itself
 * according to the size of its content.
 *
 * @see GridLayoutManager Base class for implementing a grid of views
 */
internal class MomentsWidgetsGridLayoutManager(context: Context?, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    /**
     * Returning true keeps the RecyclerView measuring its children, so a wrap_content grid grows
     * to fit its rows instead of taking a fixed size.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }
}
