/*
 * Binds one moment thumbnail in a row widget. bind sets a click listener, builds the item's layout
 * from the adapter's base layout, per-item style overrides and the moment's entities, then
 * initializes the custom view with an accessibility id. A click plays an animation, picks a
 * thumbnail format and passes the model and format to the holder's callback. Any throwable in bind
 * goes to the SDK's global catcher.
 */
package com.ixsafen.blazesdk

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.BlazeViewType

internal class MomentsWidgetViewHolder(
    private val widgetConfig: MomentsWidgetAdapter,
    private val containerSizeProvider: ContainerSizeProvider,
    val binding: StoryItemBinding,
    private val onWidgetClicked: ((MomentsModel, ThumbnailFormat) -> Unit),
    private val onWidgetDrew: OnWidgetDrew,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(moment: MomentsModel, i: Int) = try {
        // Attach click listener
        binding.root.setOnClickListener { v: View ->
            onWidgetClick(i, widgetConfig, this, moment, v)
        }

        // Setup the layout for this item
        val blazeWidgetLayout = WidgetLayoutFactory.create(
            baseLayout = widgetConfig.widgetLayout,
            perItemStyleOverrides = widgetConfig.perItemStyleOverrides,
            baseEntities = moment.entities,
        )

        // For example, prefix "row" and index 3 give "row_3".
        val accessibilityIdentifier =
            "${widgetConfig.accessibilityIdentifierPrefix}_${i.toString()}"

        // Init blaze custom view
        binding.widgetRowCustomView.initVariables(
            containerSizeProvider = containerSizeProvider,
            model = moment,
            blazeViewType = BlazeViewType.ROW_VIEW,
            blazeWidgetLayout = blazeWidgetLayout,
            onItemDrew = onWidgetDrew,
            accessibilityIdentifier = accessibilityIdentifier,
        )
    } catch (e: Throwable) {
        // Errors are reported here and not rethrown, so one failing item does not crash the list,
        // though its view may be left partly set up.
        BlazeSDK.globalThrowableCatcher(e, null)
    }

    companion object {
        /**
         * Takes the holder as a parameter because companion code has no instance of its own.
         */
        private fun onWidgetClick(
            index: Int,
            widgetConfig: MomentsWidgetAdapter,
            momentsWidgetViewHolder: MomentsWidgetViewHolder,
            model: MomentsModel,
            view: View
        ) {
            val animation: Animation = AnimationUtils.loadAnimation(
                view.context,
                R.anim.blaze_anim_click
            )
            view.startAnimation(animation)

            // With lastPosition 2, a click at index 2 reports ANIMATED and one at index 0 reports
            // STATIC.
            val thumbnailFormat = if (index == widgetConfig.lastPosition) {
                ThumbnailFormat.ANIMATED
            } else {
                ThumbnailFormat.STATIC
            }

            // Runs right after the animation starts, not after it ends.
            momentsWidgetViewHolder.onWidgetClicked(model, thumbnailFormat)
        }
    }
}
