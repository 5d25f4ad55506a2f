/*
 * Binds one story to a grid cell. It sets a click handler that animates the cell and reports the
 * story, picks optional per-item style overrides and a thumbnail, and then configures the custom
 * grid view. Any exception thrown while binding goes to the SDK's global throwable catcher instead
 * of propagating.
 */
package com.ixsafen.blazesdk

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
    private val onWidgetDrew: (Int, Int, Float?, Int, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(story: StoryModel, position: Int) {
        try {
            // The listener captures this story, so each rebind replaces it; clicks always report
            // the STATIC thumbnail format.
            binding.root.setOnClickListener { view ->
                view.startAnimation(
                    AnimationUtils.loadAnimation(
                        view.context,
                        R.anim.blaze_anim_click
                    )
                )
                onWidgetClicked(story, ThumbnailFormat.STATIC)
            }

            // Key "id" is compared with story.id, and any other key with that entity's value; for
            // example, a mapping of id to s1 matches only story s1. When nothing matches, the
            // overrides are null.
            val overrides = params.perItemStyleOverrides.entries.firstOrNull { (mapping, _) ->
                mapping.value == if (mapping.key == "id") story.id else story.entities[mapping.key]
            }?.value
            val layout = params.widgetLayout
            // Prefers a thumbnail of the layout's configured type, then the first one; a story
            // with no thumbnails passes a null URL.
            val thumbnail = story.thumbnails.firstOrNull { it.type == layout.widgetItemStyle.image.thumbnailType }
                ?: story.thumbnails.firstOrNull()

            binding.blazeWidgetCustomViewGrid.contentDescription = params.accessibilityIdentifierPrefix + position
            binding.blazeWidgetCustomViewGrid.onWidgetDrew = onWidgetDrew
            binding.blazeWidgetCustomViewGrid.setupView(
                containerSizeProvider,
                BlazeViewType.GRID_VIEW,
                layout,
                overrides,
                story.title,
                thumbnail?.rendition?.url,
                story.isRead,
                story.isLive,
            )
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
