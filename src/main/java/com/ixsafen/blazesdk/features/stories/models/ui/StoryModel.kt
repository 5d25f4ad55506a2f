/*
 * Holds one story as the UI layer sees it: identity, text, dates, thumbnails, pages, ad settings
 * and viewing position. It is a plain class rather than a data class, so copy, equals, hashCode
 * and toString are written out by hand, and each must be updated whenever a constructor field is
 * added or removed. @JvmField exposes every property to Java as a public field without getters or
 * setters.
 */
package com.ixsafen.blazesdk.features.stories.models.ui

import com.ixsafen.blazesdk.BlazeSdkMarker
import com.ixsafen.blazesdk.PageModel
import com.ixsafen.blazesdk.ThumbnailModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo
import java.util.Date

/**
 * isRead, assetsExpiryTime, isFirstStory, isLastStory, pageIndex, lastSeenPage and serverIndex are
 * var yet feed equals and hashCode, so changing one on an instance held in a HashSet or used as a
 * HashMap key leaves it under the wrong hash.
 */
internal class StoryModel(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val isLive: Boolean,
    @JvmField val updateTime: Date,
    @JvmField var isRead: Boolean,
    @JvmField var assetsExpiryTime: Date,
    @JvmField val description: String,
    @JvmField val thumbnails: List<ThumbnailModel>,
    @JvmField val pages: List<PageModel>,
    @JvmField val adInfo: BlazeAdInfoModel?,
    @JvmField val bannerAdInfo: BlazeBannerAdInfo?,
    @JvmField val defaultAdsInfo: BlazeAdInfoModel?,
    @JvmField val geoRestriction: List<String>?,
    @JvmField val entities: Map<String, String>,
    @JvmField var isFirstStory: Boolean,
    @JvmField var isLastStory: Boolean,
    @JvmField var pageIndex: Int,
    @JvmField var lastSeenPage: Int,
    @JvmField var serverIndex: Int?,
) : BlazeSdkMarker {

    /**
     * Builds a new StoryModel, taking each value from this instance unless an argument is given;
     * the copy is shallow, so thumbnails, pages, geoRestriction and entities are the same list and
     * map objects as in the source.
     */
    fun copy(
        id: String = this.id,
        title: String = this.title,
        isLive: Boolean = this.isLive,
        updateTime: Date = this.updateTime,
        isRead: Boolean = this.isRead,
        assetsExpiryTime: Date = this.assetsExpiryTime,
        description: String = this.description,
        thumbnails: List<ThumbnailModel> = this.thumbnails,
        pages: List<PageModel> = this.pages,
        adInfo: BlazeAdInfoModel? = this.adInfo,
        bannerAdInfo: BlazeBannerAdInfo? = this.bannerAdInfo,
        defaultAdsInfo: BlazeAdInfoModel? = this.defaultAdsInfo,
        geoRestriction: List<String>? = this.geoRestriction,
        entities: Map<String, String> = this.entities,
        isFirstStory: Boolean = this.isFirstStory,
        isLastStory: Boolean = this.isLastStory,
        pageIndex: Int = this.pageIndex,
        lastSeenPage: Int = this.lastSeenPage,
        serverIndex: Int? = this.serverIndex,
    ): StoryModel {
        // Arguments are positional and must stay in constructor order; swapping two neighbouring
        // Boolean or Int values here would still compile.
        return StoryModel(
            id,
            title,
            isLive,
            updateTime,
            isRead,
            assetsExpiryTime,
            description,
            thumbnails,
            pages,
            adInfo,
            bannerAdInfo,
            defaultAdsInfo,
            geoRestriction,
            entities,
            isFirstStory,
            isLastStory,
            pageIndex,
            lastSeenPage,
            serverIndex,
        )
    }

    /**
     * Folds every field in declaration order with the usual 31 multiplier, counting a Boolean as 1
     * or 0 and a null as 0; for example, an id hash of 5 and a title hash of 2 give 31*5+2 = 157
     * after two steps. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (if (isLive) 1 else 0)
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + (if (isRead) 1 else 0)
        result = 31 * result + (assetsExpiryTime.hashCode())
        result = 31 * result + description.hashCode()
        result = 31 * result + thumbnails.hashCode()
        result = 31 * result + pages.hashCode()
        result = 31 * result + (adInfo?.hashCode() ?: 0)
        result = 31 * result + (bannerAdInfo?.hashCode() ?: 0)
        result = 31 * result + (defaultAdsInfo?.hashCode() ?: 0)
        result = 31 * result + (geoRestriction?.hashCode() ?: 0)
        result = 31 * result + entities.hashCode()
        result = 31 * result + (if (isFirstStory) 1 else 0)
        result = 31 * result + (if (isLastStory) 1 else 0)
        result = 31 * result + pageIndex.hashCode()
        result = 31 * result + lastSeenPage.hashCode()
        result = 31 * result + (serverIndex?.hashCode() ?: 0)
        return result
    }

    /**
     * Matches only another StoryModel whose nineteen fields are all equal. Dates compare by their
     * millisecond time, and lists and maps compare element by element through each element's own
     * equals, which keeps this consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (isLive != other.isLive) return false
        if (updateTime != other.updateTime) return false
        if (isRead != other.isRead) return false
        if (assetsExpiryTime != other.assetsExpiryTime) return false
        if (description != other.description) return false
        if (thumbnails != other.thumbnails) return false
        if (pages != other.pages) return false
        if (adInfo != other.adInfo) return false
        if (bannerAdInfo != other.bannerAdInfo) return false
        if (defaultAdsInfo != other.defaultAdsInfo) return false
        if (geoRestriction != other.geoRestriction) return false
        if (entities != other.entities) return false
        if (isFirstStory != other.isFirstStory) return false
        if (isLastStory != other.isLastStory) return false
        if (pageIndex != other.pageIndex) return false
        if (lastSeenPage != other.lastSeenPage) return false
        if (serverIndex != other.serverIndex) return false

        return true
    }

    /**
     * Prints every field, including the full pages and thumbnails lists, so the output grows with
     * the number of pages.
     */
    override fun toString(): String {
        return "StoryModel(id=$id, title=$title, isLive=$isLive, updateTime=$updateTime, isRead=$isRead, assetsExpiryTime=$assetsExpiryTime, description=$description, thumbnails=$thumbnails, pages=$pages, adInfo=$adInfo, bannerAdInfo=$bannerAdInfo, defaultAdsInfo=$defaultAdsInfo, geoRestriction=$geoRestriction, entities=$entities, isFirstStory=$isFirstStory, isLastStory=$isLastStory, pageIndex=$pageIndex, lastSeenPage=$lastSeenPage, serverIndex=$serverIndex)"
    }
}
