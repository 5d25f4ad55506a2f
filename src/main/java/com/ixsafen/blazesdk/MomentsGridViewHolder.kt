/*
 * Binds one moment into a grid cell: it sets a click handler, merges the adapter's base widget
 * layout with its per-item style overrides and the item's entities, and initializes the cell's
 * custom view with that layout and the container size provider. A click plays a short animation
 * and then hands the moment to the supplied callback.
 */
package com.ixsafen.blazesdk

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.BlazeViewType

internal class MomentsGridViewHolder(
    private val widgetViewModel: MomentsWidgetGridAdapter,
    private val containerSizeProvider: ContainerSizeProvider,
    private val binding: WidgetItemGridBinding,
    private val onWidgetClicked: (MomentsModel, ThumbnailFormat) -> Unit,
    private val onWidgetDrew: OnWidgetDrew,
) : RecyclerView.ViewHolder(binding.root) {
    fun bindMoment(
        item: MomentsModel,
        position: Int,
    ) {
        try {
            // Set on every bind, replacing any listener left from the item this recycled holder
            // showed before.
            binding.root.setOnClickListener { v: View? ->
                handleWidgetClick(
                    this,
                    item,
                    v,
                )
            }

            val adConfig = widgetViewModel.widgetLayout
            val itemEntitiesConfig = widgetViewModel.perItemStyleOverrides
            val entities = item.entities

            val widgetLayoutConfig =
                WidgetLayoutFactory.create(
                    baseLayout = adConfig,
                    perItemStyleOverrides = itemEntitiesConfig,
                    baseEntities = entities,
                )

            // The accessibility identifier joins the adapter prefix and the position, so prefix
            // "grid" at position 3 gives "grid_3".
            binding.blazeWidgetCustomViewGrid.initVariables(
                containerSizeProvider = containerSizeProvider,
                model = item,
                blazeViewType = BlazeViewType.GRID_VIEW,
                blazeWidgetLayout = widgetLayoutConfig,
                onItemDrew = onWidgetDrew,
                accessibilityIdentifier = "${widgetViewModel.accessibilityIdentifierPrefix}_$position",
            )
        } catch (t: Throwable) {
            // Any error during binding is reported to the global catcher instead of propagating to
            // RecyclerView.
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    companion object {
        @JvmStatic
        fun handleWidgetClick(
            holder: MomentsGridViewHolder,
            moment: MomentsModel,
            view: View?,
        ) {
            val clickAnimation = AnimationUtils.loadAnimation(view?.context, R.anim.blaze_anim_click)
            view?.startAnimation(clickAnimation)
            // The thumbnail format passed to the callback is always STATIC here.
            holder.onWidgetClicked(moment, ThumbnailFormat.STATIC)
        }
    }
}
