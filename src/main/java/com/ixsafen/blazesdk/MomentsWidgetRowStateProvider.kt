/*
 * Builds a MomentsWidgetAdapter for a moments row view. It first sets up the row's recycler, then
 * reads the container size provider, layout, per-item overrides, test identifier prefix and widget
 * id from the row. Each call makes new click and thumbnail-size handlers bound to the same row.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView

internal class MomentsWidgetRowStateProvider(
    private val context: Context,
    private val rowView: BlazeMomentsWidgetRowView,
) : () -> MomentsWidgetAdapter {

    override fun invoke(): MomentsWidgetAdapter {
        BlazeMomentsWidgetRowView.setUpWidgetRecycler(rowView)

        val containerSizeProvider = BlazeMomentsWidgetRowView.containerSizeProviderOf(rowView)

        // The layout and overrides are read once per call, so reassigning them on the row later
        // does not reach an adapter already built.
        val widgetStyle = rowView.widgetLayout

        val perItemStyle = rowView.perItemStyleOverrides

        val clickHandler =
            MomentsClickHandler(
                context = context,
                view = rowView,
            )

        val changeHandler =
            ThumbnailSizeChangeHandler(
                view = rowView,
            )

        val testContentIdentifierPrefix = rowView.accessibilityIdentifierPrefix

        val widgetId = rowView.viewModel.widgetId

        return MomentsWidgetAdapter(
            containerSizeProvider = containerSizeProvider,
            widgetLayout = widgetStyle,
            perItemStyleOverrides = perItemStyle,
            clickHandler = clickHandler,
            changeHandler = changeHandler,
            testContentIdentifierPrefix = testContentIdentifierPrefix,
            widgetId = widgetId,
        )
    }
}
