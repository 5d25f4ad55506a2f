/*
 * Holds the player's shared state types: the playback states its views observe, the reasons a
 * media item changes, a cache of prepared playables for the whole process, and the ad placement
 * logic. AdsConfigSelector picks one of the app's stories ads configurations. Each ad slot then
 * becomes a placeholder playable whose loader fetches a custom native ad on an IO coroutine and
 * hands the finished playable, or null, back on the main thread.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Where a player's current playable is: set, its media being prepared, or playing.
 */
internal sealed class BlazeContentState

/** A player state or event observed by the player's views. */
internal open class MutableEventLiveData<T> : MutableLiveData<T>()

internal object EventFactory {
    /**
     * Each call returns a new, separate instance with no value set.
     */
    fun <T> create() = MutableEventLiveData<T>()
}

internal typealias PlayerEvent = NavigationDirection
internal typealias AdEvent = ConfigChangeType
internal typealias Status = Boolean
internal typealias ProgressViewModel = PlayerViewModel

/** The playback state of a player's current media. */
internal enum class PendingAction {
    STATE_IDLE, STATE_BUFFERING, STATE_READY, STATE_ENDED, STATE_ERROR, STATE_LOGGED_OUT, STATE_BLOCKED_ASPECT,
    /**
     * When media finishes, EndAction and MetadataAction set ENDED and not STATE_ENDED, and a
     * playback error sets STATE_ERROR.
     */
    ENDED, ERROR, PAUSED, PLAYING, ASSETS_EXPIRATION,
}

internal enum class NavigationDirection { FORWARD, BACKWARD, NEXT, CLOSE }

/** Why the current media item changed; ENDED is a looping item starting over. */
internal enum class ConfigChangeType(val value: Int) {
    ENDED(0), PORTRAIT_TO_LANDSCAPE(-1), LANDSCAPE_TO_PORTRAIT(-2), ROTATE_LANDSCAPE(-3), ROTATE_LANDSCAPE_INVERSE(-4),
}

/** What a playable's media lets the caches preload. */
internal sealed class SourceType {
    data class VideoSourceType(val urlString: String, val bitrate: Float?, val fileSize: Float?) : SourceType()
}

/** Players whose media items were prepared, by entry id. */
internal object PlayerCache {
    /**
     * There is one map for the whole process, and nothing in this file removes entries, so an
     * entry stays until a caller removes it.
     */
    val items = mutableMapOf<String, BlazePlayableItem>()
}

/** Ads placed for a player's session. */
internal class AdsConfigSelector : OnWidgetEventListener {
    var index = 0

    /** A story made of one ad page, placed between the stories. */
    fun createAdPlaylist(key: AdsConfigKey, adIndex: Int, adInfo: BlazeAdInfoModel?, shouldHideExitButton: Boolean): BlazePlaylist {
        val request = createAdRequest(adIndex, BlazeAdRequestData(adInfo), key, shouldHideExitButton)
        // The playlist takes the request's id and starts on that request, so opening the playlist
        // lands on the placeholder.
        return BlazePlaylist(id = request.id, playables = listOf(request), lastPlayingPlayable = request, adInfo = adInfo)
    }

    companion object {
        /** The app's stories ads configuration of [type]: the first one, or the first of that kind. */
        fun selectStoriesAdsConfig(type: BlazeStoriesAdsConfigType, configs: List<StoriesAdsEntry>?): SelectedAdsConfig? {
            // withIndex keeps each entry's position in the app's list, and a null list gives no
            // match.
            val entries = configs.orEmpty().withIndex()
            val match = when (type) {
                BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG -> entries.firstOrNull()
                // Example: with configs [FixedPagesIndex, EveryXStories] and EVERY_X_STORIES, the
                // match is at index 1.
                BlazeStoriesAdsConfigType.EVERY_X_STORIES -> entries.firstOrNull { it.value.placement is EveryXStories }
                BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX -> entries.firstOrNull { it.value.placement is FixedPagesIndex }
                BlazeStoriesAdsConfigType.NONE -> null
            }
            return match?.let { SelectedAdsConfig(it.index, it.value.placement) }
        }

        /** A page that loads a custom native ad from the app's handler and then shows it. */
        fun createAdRequest(adIndex: Int, data: BlazeAdRequestData, key: AdsConfigKey, shouldHideExitButton: Boolean): BlazePlayableItem {
            // Key index 1 and adIndex 3 give "ad-1-3", and the loaded ad item reuses this id, so
            // it keeps the placeholder's id.
            val id = "ad-${key.index}-$adIndex"
            val placeholder = PlayerPlaceholderModel(shouldHideUntilLoaded = true) { listener ->
                BlazeSDK.dispatchOnIO {
                    // The fetched ad's adIndex is overwritten with this slot's index.
                    val ad = CustomNativeAdCache.fetchAd(data)?.apply { this.adIndex = adIndex }
                    // A video URL is used first, with the image URL passed along. Without a video,
                    // the image is shown for AD_IMAGE_DURATION_MS, that is 5000 ms.
                    val content = ad?.videoUrl?.let { VideoData(it, ad.imageUrl, null, null) }
                        ?: ad?.imageUrl?.let { ImageSource(it, AD_IMAGE_DURATION_MS) }
                    val item = if (ad != null && content != null) {
                        BlazePlayableItem(id = id, type = AdContent(ad), content = content, shouldShowCloseButton = !shouldHideExitButton)
                    } else {
                        null
                    }
                    // The listener always runs on the main dispatcher. It gets null when the fetch
                    // found no ad or when the ad has neither URL.
                    withContext(Dispatchers.Main) { listener(item) }
                }
            }
            // Until the listener fires, the playable has the placeholder type and UnknownContent.
            return BlazePlayableItem(
                id = id,
                type = PlaceholderContent(placeholder),
                content = UnknownContent,
                shouldShowCloseButton = !shouldHideExitButton,
            )
        }

        private const val AD_IMAGE_DURATION_MS = 5000.0
    }
}

/** The chosen ads configuration and its position in the app's list. */
internal data class SelectedAdsConfig(val index: Int, val config: SdkMarker)

/** Which ads configuration a placed ad belongs to. */
internal data class AdsConfigKey(val index: Int, val config: SdkMarker) {
    companion object {
        fun fromConfigIndexPair(selected: SelectedAdsConfig) = AdsConfigKey(selected.index, selected.config)
    }
}

internal object Tracker : () -> OnWidgetEventListener {
    /**
     * Each call makes a new selector, so its index starts at 0.
     */
    override fun invoke(): OnWidgetEventListener = AdsConfigSelector()
}

internal sealed class AdsConfigType {
    enum class InternalTrackingData { ALWAYS_SHOW, SHOW_ONCE }
}

internal typealias BLZAnalyticsTracking = AdsConfigType.InternalTrackingData
