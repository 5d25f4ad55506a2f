/*
 * Hosts a stories grid inside Compose by wrapping a native grid view in AndroidView. The view is
 * cached on the state handler, so compositions sharing a handler share one instance. The handler's
 * settings reach that instance only once, when it is built.
 */
package com.ixsafen.blazesdk.features.stories.widgets.compose.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView

@Composable
public fun BlazeComposeStoriesWidgetGridView(
    modifier: Modifier,
    widgetStoriesStateHandler: BlazeComposeWidgetStoriesStateHandler,
) {
    // Reuse the native view kept by the handler, or create and initialize a new one
    val nativeViewInstance =
        widgetStoriesStateHandler.widgetNativeView as? BlazeStoriesWidgetGridView ?: run {
            // Reached when the handler holds no view, or a view that is not a grid view such as a
            // row view, which this new view then replaces.
            val newInstance = BlazeStoriesWidgetGridView(LocalContext.current)
            // Caching before initWidget sends the next composition with this handler down the
            // reuse branch.
            widgetStoriesStateHandler.widgetNativeView = newInstance
            newInstance.apply {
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
        factory = { nativeViewInstance },
        update = { },
    )
}
