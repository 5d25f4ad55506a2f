package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

internal class WidgetAttachStateListener(
    private val view: View,
    private val widgetRow: BlazeStoriesWidgetRowView,
    private val layout: BlazeWidgetLayout,
    private val style: BlazeStoryPlayerStyle,
    private val dataSourceType: BlazeDataSourceType,
    private val cachingLevel: BlazeCachingLevel,
    private val widgetId: String,
    private val delegate: BlazeWidgetDelegate,
    private val shouldRefresh: Boolean,
    private val extras: Map<String, Any>,
    private val onAttached: () -> Unit
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Removes itself first, so setup runs only on the first attach.
        this.view.removeOnAttachStateChangeListener(this)
        // Setup is deferred until the view is attached to a window.
        widgetRow.setup(layout, style, dataSourceType, cachingLevel, widgetId, delegate, shouldRefresh, extras, onAttached)
    }

    /**
     * Detach is not handled; the listener is already removed after the first attach.
     */
    override fun onViewDetachedFromWindow(view: View) {
    }
}
