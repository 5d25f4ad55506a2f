/*
 * Delays initializing a moments grid widget until its view attaches to a window. It then passes
 * every stored setting to the grid's initWidget in a single call.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides

/**
 * Holds each initWidget argument unchanged until attach. The onAttached callback may be null and
 * is forwarded as is.
 */
class WidgetAttachListener(
    private val view: View,
    private val gridView: BlazeMomentsWidgetGridView,
    private val layout: BlazeWidgetLayout,
    private val style: BlazeMomentsPlayerStyle,
    private val dataSourceType: BlazeDataSourceType,
    private val cachingLevel: BlazeCachingLevel,
    private val widgetId: String,
    private val enabled: Boolean,
    private val delegate: BlazeWidgetDelegate,
    private val params: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    private val onAttached: (() -> BlazeWidgetItemClickHandlerState)?
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Unregistering from the stored view before initializing means a later re-attach of that
        // view does not call initWidget a second time.
        this.view.removeOnAttachStateChangeListener(this)
        gridView.initWidget(
            layout,
            style,
            dataSourceType,
            cachingLevel,
            widgetId,
            enabled,
            delegate,
            params,
            onAttached
        )
    }

    /**
     * Nothing happens on detach, whether or not an attach was seen first.
     */
    override fun onViewDetachedFromWindow(view: View) {}
}
