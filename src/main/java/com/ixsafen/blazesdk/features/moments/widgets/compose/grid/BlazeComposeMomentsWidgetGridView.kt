/*
 * Puts the native grid moments widget into Compose. The grid view is taken from the state handler
 * or built there, then handed to AndroidView, so the handler, not the composition, keeps the view
 * alive across recompositions.
 */
package com.ixsafen.blazesdk.features.moments.widgets.compose.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import com.ixsafen.blazesdk.features.moments.widgets.compose.BlazeComposeWidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView

@Composable
fun BlazeComposeMomentsWidgetGridView(
    modifier: Modifier,
    widgetMomentsStateHandler: BlazeComposeWidgetMomentsStateHandler,
) {
    // Reuse the native view held by the state handler; create and initialize it only when missing
    val view =
        (widgetMomentsStateHandler.widgetNativeView as? BlazeMomentsWidgetGridView) ?: run {
            // If the handler holds a view of another type, such as a row view, the as? cast yields
            // null and a new grid view replaces it.
            val newView = BlazeMomentsWidgetGridView(LocalContext.current)
            widgetMomentsStateHandler.widgetNativeView = newView
            // Called only when the view is created, so every setting is read from the handler once
            // and later changes to those handler fields do not reach this view.
            newView.initWidget(
                widgetLayout = widgetMomentsStateHandler.widgetLayout,
                playerStyle = widgetMomentsStateHandler.playerStyle,
                dataSource = widgetMomentsStateHandler.dataSourceType,
                cachingLevel = widgetMomentsStateHandler.cachingLevel,
                widgetId = widgetMomentsStateHandler.widgetId,
                shouldOrderWidgetByReadStatus = widgetMomentsStateHandler.shouldOrderWidgetByReadStatus,
                widgetDelegate = widgetMomentsStateHandler.widgetDelegate,
                perItemStyleOverrides = widgetMomentsStateHandler.perItemStyleOverrides,
                onWidgetItemClickHandler = widgetMomentsStateHandler.onWidgetItemClickHandler,
            )

            return@run newView
        }

    // The factory only returns the prepared view and update is empty, so recomposition pushes
    // nothing new into it.
    AndroidView(
        factory = { view },
        modifier = modifier,
        update = {},
    )
}
