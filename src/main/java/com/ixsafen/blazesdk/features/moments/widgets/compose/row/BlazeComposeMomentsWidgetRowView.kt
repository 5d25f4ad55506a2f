/*
 * Wraps the native row moments widget for Compose using the same pattern as the grid version. The
 * public composable hands off to a private helper. The state handler stores the created row view
 * so it is reused on later recompositions. The view's settings are read from the handler only
 * once, when the view is first created.
 */
package com.ixsafen.blazesdk.features.moments.widgets.compose.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import com.ixsafen.blazesdk.features.moments.widgets.compose.BlazeComposeWidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView

@Composable
fun BlazeComposeMomentsWidgetRowView(
    modifier: Modifier,
    widgetMomentsStateHandler: BlazeComposeWidgetMomentsStateHandler,
) {
    // All work is passed to the helper below, so the public signature only takes the modifier and
    // the state handler.
    createWidgetCompose(
        modifier = modifier,
        widgetMomentsStateHandler = widgetMomentsStateHandler,
    )
}

@Composable
private fun createWidgetCompose(
    modifier: Modifier,
    widgetMomentsStateHandler: BlazeComposeWidgetMomentsStateHandler,
) {
    // Reuse the native view held by the state handler; create and initialize it only when missing
    val view =
        (widgetMomentsStateHandler.widgetNativeView as? BlazeMomentsWidgetRowView) ?: run {
            // The context comes from the current composition, so the view is bound to the host
            // that first shows it.
            val newView = BlazeMomentsWidgetRowView(LocalContext.current)
            // The handler holds the view before initWidget runs, and any view it held before,
            // including a grid view, is replaced.
            widgetMomentsStateHandler.widgetNativeView = newView
            // Not called again on later recompositions that find a row view in the handler.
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

    // Because update is empty, handler changes made after creation are not applied here.
    AndroidView(
        factory = { view },
        modifier = modifier,
        update = {},
    )
}
