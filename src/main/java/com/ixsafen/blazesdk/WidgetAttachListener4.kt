/*
 * One-shot attach listener that waits to apply the grid style until the view is attached to a
 * window. It holds every argument for BlazeStoriesWidgetGridView.applyGridStyle and passes them on
 * at the first attach.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

private class WidgetAttachListener4(
    private val view: View,
    private val gridView: BlazeStoriesWidgetGridView,
    private val layout: BlazeWidgetLayout,
    private val style: BlazeStoryPlayerStyle,
    private val dataSourceType: BlazeDataSourceType,
    private val cachingLevel: BlazeCachingLevel,
    private val contentKey: String,
    private val delegate: BlazeWidgetDelegate,
    private val loadFlag: Boolean,
    private val extras: Map<String, Any>,
    private val onAttached: () -> Unit,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Unregisters itself before applying the style, so later re-attachments do not apply it
        // again. It removes itself from the view it holds, not from the callback's parameter.
        this.view.removeOnAttachStateChangeListener(this)
        gridView.applyGridStyle(layout, style, dataSourceType, cachingLevel, contentKey, delegate, loadFlag, extras, onAttached)
    }

    /**
     * Detaching needs no action.
     */
    override fun onViewDetachedFromWindow(view: View) {
    }
}
