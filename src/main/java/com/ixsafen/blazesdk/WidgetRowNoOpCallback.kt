/*
 * A callback that takes a moments widget row view and does nothing when invoked.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView

internal object WidgetRowNoOpCallback : (BlazeMomentsWidgetRowView) -> Unit {
    override fun invoke(p1: BlazeMomentsWidgetRowView) {
        // NO-OP
    }
}
