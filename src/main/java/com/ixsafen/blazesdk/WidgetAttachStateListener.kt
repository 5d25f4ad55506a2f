/*
 * Defers setup of a stories row widget until a view is attached to a window. It captures every
 * configuration value at construction and passes them unchanged to the widget's delayedInitWidget
 * on the first attach. Before initialising, the listener removes itself from the stored view, so
 * setup runs only once even if that view is attached again.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

internal class WidgetAttachStateListener(
    private val view: View,
    private val widget: BlazeStoriesWidgetRowView,
    private val widgetLayout: BlazeWidgetLayout,
    private val playerStyle: BlazeStoryPlayerStyle,
    private val dataSource: BlazeDataSourceType,
    private val cachingLevel: BlazeCachingLevel,
    private val widgetId: String,
    private val widgetDelegate: BlazeWidgetDelegate,
    private val shouldOrderWidgetByReadStatus: Boolean,
    private val perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    private val onWidgetItemClickHandler: (() -> BlazeWidgetItemClickHandlerState)?,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Removal uses the stored view, not the view passed in, so the listener must be registered
        // on the stored view for this to take effect.
        this.view.removeOnAttachStateChangeListener(this)
        widget.delayedInitWidget(
            widgetLayout, playerStyle, dataSource, cachingLevel, widgetId, widgetDelegate,
            shouldOrderWidgetByReadStatus, perItemStyleOverrides, onWidgetItemClickHandler,
        )
    }

    /**
     * Detaching does nothing, and setup is not undone.
     */
    override fun onViewDetachedFromWindow(view: View) {
    }
}
