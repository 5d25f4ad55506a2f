/*
 * Hosts a stories row Android view in Compose. StoriesWidgetsRow hands off to createWidgetCompose,
 * which reuses the row view cached on the handler or makes and initializes a new one from the
 * handler's theme, data source, caching level, id, delegate and style overrides.
 */
package com.ixsafen.blazesdk.features.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.stories.widgets.row.StoriesWidgetsRowList

@Composable
fun StoriesWidgetsRow(
    modifier: Modifier,
    widgetStoriesStateHandler: WidgetStoriesStateHandler,
) {
    widgetStoriesStateHandler.blazeStoryTheme.widgetLayout.maxDisplayItemsCount

    createWidgetCompose(modifier, widgetStoriesStateHandler)
}

/**
 * Same name as the moments overload; the WidgetStoriesStateHandler parameter type decides which
 * one a call reaches.
 */
@Composable
fun createWidgetCompose(
    modifier: Modifier,
    widgetStoriesStateHandler: WidgetStoriesStateHandler,
) {
    val widgetNativeViewState = widgetStoriesStateHandler.widgetNativeView
    val nativeView = widgetNativeViewState as? StoriesWidgetsRowList ?: run {
        val context = LocalContext.current
        val widgetNativeViewLocal = StoriesWidgetsRowList(context)

        // Caching the view here means a later recomposition with the same handler passes the cast
        // and reuses it.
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

    AndroidView(factory = { nativeView }, modifier = modifier, update = {})
}
