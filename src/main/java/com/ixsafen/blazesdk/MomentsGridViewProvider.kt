/*
 * View factory that ignores the given Context and returns the same prebuilt grid view instance on
 * every call.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView

private class MomentsGridViewProvider(
    private val view: BlazeMomentsWidgetGridView,
) : (Context) -> BlazeMomentsWidgetGridView {
    override fun invoke(context: Context) = view
}
