/*
 * Hosts a stories grid Android view in Compose, creating it once per state handler and reusing it
 * afterwards. Unlike the moments widgets, initWidget receives no read-status ordering flag.
 */
package com.ixsafen.blazesdk.features.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList

@Composable
fun StoriesWidgetsGrid(
    modifier: Modifier,
    widgetStoriesStateHandler: WidgetStoriesStateHandler,
) {
    val widgetNativeViewState = widgetStoriesStateHandler.widgetNativeView
    // If the handler holds nothing or a view of another type, a new grid is built with the
    // composition's context.
    val nativeView = widgetNativeViewState as? StoriesWidgetsGridList ?: run {
        val context = LocalContext.current
        val widgetNativeViewLocal = StoriesWidgetsGridList(context)
        widgetStoriesStateHandler.widgetNativeView = widgetNativeViewLocal
        widgetNativeViewLocal.initWidget(
            blazeStoryTheme = widgetStoriesStateHandler.blazeStoryTheme,
            dataSourceType = widgetStoriesStateHandler.dataSourceType,
            cachingLevel = widgetStoriesStateHandler.cachingLevel,
            widgetId = widgetStoriesStateHandler.widgetId,
            widgetDelegate = widgetStoriesStateHandler.widgetDelegate,
            perItemStyleOverrides = widgetStoriesStateHandler.perItemStyleOverrides
        )

        return@run widgetNativeViewLocal
    }
    // The factory only hands back the prepared view and update is empty, so this call does no
    // configuration itself.
    AndroidView(
        factory = { nativeView },
        modifier = modifier,
        update = {}
    )
}
