/*
 * Each bind replaces the item view's draw callback and click listener, so a recycled holder always
 * reports the story and position it was last bound to.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.style.widgets.BlazeViewType

/**
 * A story in a row widget: its thumbnail of the layout's type (else its first), styled by read and
 * live state and by the override whose mapping fits the story ("id" or a key of its entities).
 */
internal class StoryViewHolder(
    val adapter: WidgetItemAdapter,
    val containerSizeProvider: ContainerSizeProvider,
    val binding: StoryItemBinding,
    val onWidgetClicked: (StoryModel, ThumbnailFormat) -> Unit,
    val onWidgetDrew: (Int, Int, Float, Int, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(story: StoryModel, position: Int) {
        val view = binding.widgetRowCustomView
        // The first matching override in the map's iteration order wins; a mapping key other than
        // "id" is read from the story's entities.
        val overrides = adapter.perItemStyleOverrides.entries.firstOrNull { (mapping, _) ->
            mapping.value == if (mapping.key == "id") story.id else story.entities[mapping.key]
        }?.value
        val thumbnailType = adapter.widgetLayout.widgetItemStyle.image.thumbnailType
        // Falls back to the first thumbnail of any type, and passes a null URL when the story has
        // no thumbnails.
        val thumbnail = story.thumbnails.firstOrNull { it.type == thumbnailType } ?: story.thumbnails.firstOrNull()
        view.contentDescription = adapter.accessibilityIdentifierPrefix + position
        view.setupView(
            containerSizeProvider, BlazeViewType.ROW_VIEW, adapter.widgetLayout, overrides,
            story.title, thumbnail?.rendition?.url, story.isRead, story.isLive,
        )
        // A 1000 px list with 300 px items gives 3 fitting items; a width of 0 gives 0 instead of
        // dividing by zero.
        view.onWidgetDrew = { width, _, _, listWidth, _ ->
            val fitItemCount = if (width > 0) listWidth / width else 0
            onWidgetDrew(position, fitItemCount, width.toFloat(), fitItemCount, position + 1)
        }
        // Clicks always report the static format.
        view.setOnClickListener { onWidgetClicked(story, ThumbnailFormat.STATIC) }
    }
}
