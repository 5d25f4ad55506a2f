/*
 * Maps a story model into player form, giving it a numeric state from its read and live flags and
 * turning its pages into a BlazePlaylist. Each page becomes an image or video playable built from
 * its first rendition URL. Pages that have no rendition URL, or a layer type other than image or
 * video, are dropped. The last seen page index then picks the current playable from that filtered
 * list.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

/**
 * Unread and live gives 1, read and live gives 2, read and not live gives 3, and unread and not
 * live gives 4.
 */
internal fun StoryModel.getStoryState(): Int = when {
    isRead.not() && isLive -> 1
    isRead.not() && !isLive -> 4
    isRead && isLive -> 2
    else -> 3
}

@OptIn(InternalBlazeApi::class)
internal fun StoryModel.toStoryGroup(): BlazePlaylist {
    val mappedItems = this.pages.mapNotNull { page ->
        page.baseLayer.content.renditions.firstOrNull()?.url?.let { url ->
            val content: PlayableContent? = when (page.baseLayer.type) {
                BaseLayerType.IMAGE -> ImageSource(
                    urlString = url,
                    duration = page.duration
                )
                // Bit rate and file size come from the same first rendition that supplies the URL.
                BaseLayerType.VIDEO -> VideoData(
                    urlString = url,
                    loadingImageUrl = page.thumbnail.rendition.url,
                    bitRate = page.baseLayer.content.renditions.firstOrNull()?.let { rendition ->
                        rendition.bitRate
                    },
                    fileSize = page.baseLayer.content.renditions.firstOrNull()?.let { rendition ->
                        rendition.fileSize
                    },
                )
                else -> null
            }
            content?.let {
                // The index is the page's position in the full pages list, found by indexOf, so
                // dropped pages leave gaps, e.g. indices 0 and 2. The item time uses the create
                // time first and falls back to the update time.
                BlazePlayableItem(
                    id = page.id,
                    type = FillAspect(
                        this,
                        page
                    ),
                    title = this.title,
                    content = it,
                    itemTime = page.createTime?.formatTimeAgo()
                        ?: page.updateTime?.formatTimeAgo(),
                    assetsExpiryTime = this.assetsExpiryTime,
                    cta = page.cta,
                    index = page.let { current -> this.pages.indexOf(current).takeIf { position -> position >= 0 } },
                    isLive = this.isLive,
                    isSkippable = page.isSkippable,
                    isRead = page.isRead
                )
            }
        }
    }

    // getOrNull gives null when lastSeenPage is negative or past the mapped items, e.g. 5 when
    // only three items were mapped.
    return BlazePlaylist(
        id = this.id,
        playables = mappedItems,
        lastPlayingPlayable = mappedItems.getOrNull(this.lastSeenPage),
        isRead = this.isRead,
        adInfo = this.adInfo,
        bannerAdInfo = this.bannerAdInfo,
        defaultAdsInfo = this.defaultAdsInfo,
    )
}
