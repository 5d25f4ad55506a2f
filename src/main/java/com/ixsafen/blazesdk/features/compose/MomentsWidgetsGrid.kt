/*
 * Hosts a moments grid, built as a classic Android view, inside Compose through AndroidView. The
 * view is kept on the state handler, so it is made and configured once rather than on every
 * recomposition. The handler supplies both the cached view and every setting passed to initWidget.
 */
package com.ixsafen.blazesdk.features.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList

@Composable
fun MomentsWidgetsGrid(
    modifier: Modifier,
    widgetMomentsStateHandler: WidgetMomentsStateHandler,
) {
    val widgetNativeViewState = widgetMomentsStateHandler.widgetNativeView
    // The safe cast sends null, or a view of another type such as a row list, down the creation
    // branch, which replaces what the handler held.
    val nativeView = widgetNativeViewState as? MomentsWidgetsGridList ?: run {
        val context = LocalContext.current
        val widgetNativeViewLocal = MomentsWidgetsGridList(context)
        widgetMomentsStateHandler.widgetNativeView = widgetNativeViewLocal
        widgetNativeViewLocal.initWidget(
            blazeMomentTheme = widgetMomentsStateHandler.blazeMomentTheme,
            dataSourceType = widgetMomentsStateHandler.dataSourceType,
            cachingLevel = widgetMomentsStateHandler.cachingLevel,
            widgetId = widgetMomentsStateHandler.widgetId,
            shouldOrderMomentsByReadStatus = widgetMomentsStateHandler.shouldOrderMomentsByReadStatus,
            widgetDelegate = widgetMomentsStateHandler.widgetDelegate,
            perItemStyleOverrides = widgetMomentsStateHandler.perItemStyleOverrides
        )
        return@run widgetNativeViewLocal
    }
    // The factory only returns the prepared view and update is empty, so handler changes made
    // after creation are not pushed here.
    AndroidView(
        factory = { nativeView },
        modifier = modifier,
        update = {}
    )
}
