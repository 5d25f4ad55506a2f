/*
 * Hosts a moments row, an Android view, inside Compose. The public entry delegates to
 * createWidgetCompose, which reuses the view cached on the state handler or builds, caches and
 * initializes a new one from the handler's settings.
 */
package com.ixsafen.blazesdk.features.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.moments.widgets.row.MomentsWidgetsRowList

@Composable
fun MomentsWidgetsRow(
    modifier: Modifier,
    widgetMomentsStateHandler: WidgetMomentsStateHandler,
) {
    widgetMomentsStateHandler.blazeMomentTheme.widgetLayout.maxDisplayItemsCount
    createWidgetCompose(modifier, widgetMomentsStateHandler)
}

/**
 * Overloads the stories function of the same name in this package; Kotlin picks between them by
 * the handler's type, here WidgetMomentsStateHandler.
 */
@Composable
fun createWidgetCompose(
    modifier: Modifier,
    widgetMomentsStateHandler: WidgetMomentsStateHandler,
) {
    val widgetNativeViewState = widgetMomentsStateHandler.widgetNativeView
    val nativeView = widgetNativeViewState as? MomentsWidgetsRowList ?: run {
        val context = LocalContext.current
        val widgetNativeViewLocal = MomentsWidgetsRowList(context)
        // The view is stored on the handler before initWidget runs, so the next composition finds
        // it through the cast above and skips creation.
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
    AndroidView(
        factory = { nativeView },
        modifier = modifier,
        update = {}
    )
}
