/*
 * Hosts a stories row inside Compose. The public composable forwards to an internal helper. The
 * helper takes the native row view cached on the state handler, or builds and initializes one, and
 * wraps it in AndroidView.
 */
package com.ixsafen.blazesdk.features.stories.widgets.compose.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView

@Composable
public fun BlazeComposeStoriesWidgetRowView(
    modifier: Modifier,
    widgetStoriesStateHandler: BlazeComposeWidgetStoriesStateHandler,
) {
    // Both arguments pass through unchanged, and all view handling lives in createWidgetCompose.
    createWidgetCompose(modifier = modifier, widgetStoriesStateHandler = widgetStoriesStateHandler)
}

@Composable
internal fun createWidgetCompose(modifier: Modifier, widgetStoriesStateHandler: BlazeComposeWidgetStoriesStateHandler) {
    // Reuse the native view kept by the handler, or create and initialize a new one
    val nativeView =
        widgetStoriesStateHandler.widgetNativeView as? BlazeStoriesWidgetRowView ?: run {
            // Reached when the handler holds nothing, or a view of another type such as a grid
            // view, which this row view then replaces.
            val newInstance = BlazeStoriesWidgetRowView(LocalContext.current)
            // The view is cached before initWidget so that the next composition with this handler
            // reuses it instead of building another.
            widgetStoriesStateHandler.widgetNativeView = newInstance
            newInstance.apply {
                // Handler settings are read only here, at first creation, so a reused view keeps
                // the values it was initialized with.
                initWidget(
                    widgetLayout = widgetStoriesStateHandler.widgetLayout,
                    playerStyle = widgetStoriesStateHandler.playerStyle,
                    dataSource = widgetStoriesStateHandler.dataSourceType,
                    cachingLevel = widgetStoriesStateHandler.cachingLevel,
                    widgetId = widgetStoriesStateHandler.widgetId,
                    widgetDelegate = widgetStoriesStateHandler.widgetDelegate,
                    shouldOrderWidgetByReadStatus = widgetStoriesStateHandler.shouldOrderWidgetByReadStatus,
                    perItemStyleOverrides = widgetStoriesStateHandler.perItemStyleOverrides,
                    onWidgetItemClickHandler = widgetStoriesStateHandler.onWidgetItemClickHandler,
                )
            }
        }

    AndroidView(
        modifier = modifier,
        factory = { nativeView },
        update = { },
    )
}
