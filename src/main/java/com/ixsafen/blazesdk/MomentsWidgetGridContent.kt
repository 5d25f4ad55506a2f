/*
 * Composable that forwards its modifier and state handler, passed as widgetMomentsStateHandler,
 * straight to BlazeComposeMomentsWidgetGridView and adds no state or layout of its own.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixsafen.blazesdk.features.moments.widgets.compose.BlazeComposeWidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.moments.widgets.compose.grid.BlazeComposeMomentsWidgetGridView

@Composable
internal fun MomentsWidgetGridView(
    modifier: Modifier,
    blazeComposeWidgetMomentsStateHandler: BlazeComposeWidgetMomentsStateHandler
) = BlazeComposeMomentsWidgetGridView(
    modifier = modifier,
    widgetMomentsStateHandler = blazeComposeWidgetMomentsStateHandler
)
