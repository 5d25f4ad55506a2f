/*
 * Connects the grid moments widget to its adapters and to the player. Factory objects build a
 * skeleton adapter or a real adapter from the view's current size provider, layout and styles.
 * Item draw callbacks pass only the item size back to the widget. WidgetLayoutFactory picks an
 * item's style override, and MomentsLauncher starts the player activity by class name.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.content.Intent
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/** An item view drawn: its position, fitting item count, size, fully visible count and next position. */
internal typealias OnWidgetDrew = (Int, Int, Float, Int, Int) -> Unit

/**
 * Of the five draw values, only itemSize is passed on to the widget.
 */
internal class MomentsDrewHandler(private val widget: BlazeBaseMomentsWidget) : OnWidgetDrew {
    override fun invoke(position: Int, fitItemCount: Int, itemSize: Float, fullyVisibleItemsCount: Int, nextStartingPosition: Int) {
        widget.onItemDrew(itemSize)
    }
}

internal class SkeletonAdapterFactory(private val view: BlazeMomentsWidgetGridView) : () -> SkeletonGridAdapter {
    /**
     * Reads the view's size provider and layout each time it is called, so every adapter uses the
     * current values.
     */
    override fun invoke() = SkeletonGridAdapter(view.containerSizeProvider, view.widgetLayout)
}

internal class MomentsAdapterFactory(private val context: Context, private val view: BlazeMomentsWidgetGridView) : () -> MomentsWidgetGridAdapter {
    /**
     * Each call builds a new adapter with its own click and draw handlers bound to this view.
     */
    override fun invoke() = MomentsWidgetGridAdapter(
        view.containerSizeProvider, view.widgetLayout, view.perItemStyleOverrides,
        MomentClickHandler(context, view), MomentsDrewHandler(view), view.accessibilityIdentifierPrefix,
    )
}

/** An item's layout: the widget's, with the style overrides whose mapping fits the item. */
internal class ItemWidgetLayout(val widgetLayout: BlazeWidgetLayout, val overrides: BlazeWidgetItemStyleOverrides?)

internal object WidgetLayoutFactory {
    fun create(
        baseLayout: BlazeWidgetLayout,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        baseEntities: Map<String, String>,
    ) = ItemWidgetLayout(baseLayout, perItemStyleOverrides.entries.firstOrNull { (mapping, _) -> baseEntities[mapping.key] == mapping.value }?.value)
}

/** Opens the moments player with its arguments. */
internal object MomentsLauncher {
    /**
     * The activity is named by string, so renaming that class means updating this constant.
     */
    private const val PLAYER = "com.ixsafen.blazesdk.features.moments.players.ui.MomentsActivity"

    fun start(context: Context, args: MomentActivityArgs) {
        context.startActivity(Intent().setClassName(context, PLAYER).putExtra("momentsActivityArgs", args).apply {
            // Android requires a new task flag when an activity is started from a context that is
            // not an activity.
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
