/*
 * Produces a horizontal, non-reversed WidgetLinearLayoutManager bound to the stored context each
 * time the factory is invoked.
 */
package com.ixsafen.blazesdk

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixsafen.blazesdk.widgets.utils.WidgetLinearLayoutManager

internal class LinearLayoutManagerFactory(
    private val context: Context,
) : () -> WidgetLinearLayoutManager {

    /**
     * Each call builds a fresh instance, so no two callers receive the same manager.
     */
    override fun invoke(): WidgetLinearLayoutManager {
        return WidgetLinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }
}
