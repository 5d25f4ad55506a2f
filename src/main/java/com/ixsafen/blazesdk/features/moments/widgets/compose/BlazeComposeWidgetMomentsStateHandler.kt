/*
 * Holds a Compose moments widget's settings, taking the player style and caching level from the
 * SDK unless given, plus a reference to the native widget view that displays them. As a plain
 * class, it keeps the settings stable across recompositions only if the caller keeps the same
 * instance.
 */
package com.ixsafen.blazesdk.features.moments.widgets.compose

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * The settings of a Compose moments widget, and the native widget view that shows them, kept
 * across recompositions.
 */
class BlazeComposeWidgetMomentsStateHandler(
    val widgetId: String,
    val widgetLayout: BlazeWidgetLayout,
    val dataSourceType: BlazeDataSourceType,
    val widgetDelegate: BlazeWidgetDelegate,
    val playerStyle: BlazeMomentsPlayerStyle = BlazeSDK.defaultMomentsPlayerStyle,
    val cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val shouldOrderWidgetByReadStatus: Boolean = true,
    val perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = emptyMap(),
    val onWidgetItemClickHandler: (() -> BlazeWidgetItemClickHandlerState)? = null,
) {
    /**
     * Null until a native widget view is attached; it is internal, so only SDK code sets it.
     */
    internal var widgetNativeView: BlazeBaseMomentsWidget? = null
}
