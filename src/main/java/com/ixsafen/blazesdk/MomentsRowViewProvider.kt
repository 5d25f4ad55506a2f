/*
 * Factory function that ignores the given Context and always returns the same prebuilt moments row
 * view.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView

internal class MomentsRowViewProvider(
    private val view: BlazeMomentsWidgetRowView
) : (Context) -> BlazeMomentsWidgetRowView {
    override fun invoke(context: Context) = view
}
