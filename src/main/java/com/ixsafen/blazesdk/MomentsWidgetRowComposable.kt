/*
 * Holds a modifier and a moments state handler so its Content composable can render
 * BlazeComposeMomentsWidgetRowView with them. Both are fixed at construction, so every call
 * renders the same row setup.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixsafen.blazesdk.features.moments.widgets.compose.BlazeComposeWidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.moments.widgets.compose.row.BlazeComposeMomentsWidgetRowView

internal class MomentsWidgetRowComposable(public val modifier: Modifier, public val stateFlowHandler: BlazeComposeWidgetMomentsStateHandler) {
    @Composable
    public fun Content() {
        BlazeComposeMomentsWidgetRowView(this.modifier, this.stateFlowHandler)
    }
}
