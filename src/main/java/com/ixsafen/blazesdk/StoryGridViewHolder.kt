package com.ixsafen.blazesdk

import android.view.View
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.BlazeViewType

internal class StoryGridViewHolder(
    private val params: StoriesAdapter,
    private val containerSizeProvider: ContainerSizeProvider,
    private val binding: WidgetItemGridBinding,
    private val onWidgetClicked: (story: StoryModel, thumbnailFormat: ThumbnailFormat) -> Unit,
    private val onWidgetDrew: (storyView: View, status: WidgetStatus, isFullyVisible: Boolean, slideInfo: BlazeWidgetDelegate.SlideInfo, ThumbnailFormat) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(story: StoryModel, position: Int) {
        // Any failure while binding goes to the global catcher instead of crashing the list.
        try {
            binding.root.setOnClickListener { view ->
                view.startAnimation(
                    AnimationUtils.loadAnimation(
                        view.context,
                        R.anim.blaze_anim_click
                    )
                )
                onWidgetClicked(story, ThumbnailFormat.STATIC)
            }

            val entities = story.entities
            val layout = params.layout

            binding.blazeWidgetCustomViewGrid.initVariables(
                containerSizeProvider,
                story,
                null,
                BlazeViewType.GRID_VIEW,
                WidgetLayoutMapper.map(layout, params.style, entities),
                onWidgetDrew,
                "${params.widgetId}_${position}"
            )
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
