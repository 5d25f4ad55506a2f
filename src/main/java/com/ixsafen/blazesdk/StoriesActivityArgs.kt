package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle

/**
 * Parcelable arguments for starting the stories player.
 *
 * @property playerStyle Optional style configuration for the player UI.
 * @property entryId The ID of the initial entry to play.
 * @property broadcasterId The broadcaster ID.
 * @property analyticsLabel An optional label used for analytics.
 * @property widgetType The type of widget used in the player.
 * @property storyStartTrigger The event trigger that initiated playback start.
 * @property storiesAdsConfigType The ad configuration mode for the stories.
 * @property storyId The ID of a specific story to display.
 * @property pageId The ID of a page.
 * @property isSingleStory Whether only a single story is shown.
 * @property cachingLevel The caching level used by the player.
 *   See [BlazeCachingLevel] for available options.
 * @property shouldClearRepoAfterSessionEnd If true, the repository is cleared after the player's session ends.
 */
internal data class StoriesActivityArgs(
    val playerStyle: BlazeStoryPlayerStyle?,
    val entryId: String,
    val broadcasterId: String,
    val analyticsLabel: String?,
    val widgetType: WidgetType?,
    val storyStartTrigger: EventStartTrigger,
    val storiesAdsConfigType: BlazeStoriesAdsConfigType,
    val storyId: String? = null,
    val pageId: String? = null,
    val isSingleStory: Boolean = false,
    val cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val shouldClearRepoAfterSessionEnd: Boolean = false,
) : Parcelable {
    /**
     * No file descriptors are carried, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order and the 0/1 null markers form the wire format; the reader in PlayerArgsCreator
     * must consume values in exactly this sequence or every later field shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading int flags presence: 0 means null and nothing follows, 1 means the style's own
        // data follows.
        if (playerStyle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            playerStyle.writeToParcel(out, flags)
        }
        out.writeString(entryId)
        out.writeString(broadcasterId)
        // Nullable strings need no marker because writeString already records null.
        out.writeString(analyticsLabel)
        if (widgetType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            widgetType.writeToParcel(out, flags)
        }
        storyStartTrigger.writeToParcel(out, flags)
        // Enums travel by name, so renaming a constant breaks reading of parcels written under the
        // old name.
        out.writeString(storiesAdsConfigType.name)
        out.writeString(storyId)
        out.writeString(pageId)
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(if (isSingleStory) 1 else 0)
        // Written explicitly even though it defaults to the SDK-wide level, so the receiver keeps
        // the level captured when the args were built.
        out.writeString(cachingLevel.name)
        out.writeInt(if (shouldClearRepoAfterSessionEnd) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesActivityArgs> = PlayerArgsCreator()
    }
}
