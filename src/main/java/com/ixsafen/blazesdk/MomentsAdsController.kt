/*
 * Helpers for the ads and placeholders in the moments feed. getFeatureAdsConfig picks the ads
 * configuration that applies to a given config type, and createAdItem turns an ad slot into a
 * playable request. startPrefetching and onPlaceholderPrefetched share a placeholder's
 * loadingState: the first moves it from DEFAULT through LOADING to Loaded, and the second reads
 * the Loaded item back, swaps it into the view model's playlist and republishes the visible queue.
 * safeSubList is a slicing helper that does not throw on out-of-range arguments.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel

/**
 * The ads placed in a moments player's session; [index] is the preload distance of the ads
 * configuration in use.
 */
internal class MomentsAdsController {
    var index = 0

    companion object {
        /** The app's moments ads configuration of [type]: the first one, or the first of that kind. */
        fun getFeatureAdsConfig(type: BlazeMomentsAdsConfigType, configs: List<MomentsAdsConfig>?): MomentsAdsConfig? =
            when (type) {
                // Example: with configs [EveryXMoments(5)], both FIRST_AVAILABLE_ADS_CONFIG and
                // EVERY_X_MOMENTS return it; a null or empty list gives null for every type.
                BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG -> configs?.firstOrNull()
                BlazeMomentsAdsConfigType.EVERY_X_MOMENTS -> configs?.firstOrNull { it.type is MomentsAdsType.EveryXMoments }
                BlazeMomentsAdsConfigType.NONE -> null
            }
    }
}

/** An ad slot of the moments feed: a placeholder that loads a custom native ad from the app's handler. */
internal fun createAdItem(label: String, adIndex: Int, adInfo: BlazeAdInfoModel?, isExitVisible: Boolean): BlazePlayableItem =
    AdsConfigSelector.createAdRequest(adIndex, BlazeAdRequestData(adInfo), AdsConfigKey(adIndex, MomentsAdSlot(label)), !isExitVisible)

/** Which moments ads placement an ad slot belongs to. */
internal data class MomentsAdSlot(val label: String) : SdkMarker

/** Loads what the placeholder stands for once; [onLoaded] runs when it arrived (or nothing could be loaded). */
internal fun PlayerPlaceholderModel.startPrefetching(onLoaded: () -> Unit) {
    // LOADING is set before load starts, so a second call made during or after the load returns
    // without starting another one.
    if (loadingState != MomentLoadingState.DEFAULT) return
    loadingState = MomentLoadingState.LOADING
    load {
        loadingState = MomentLoadingState.Loaded(it)
        onLoaded()
    }
}

/** Puts what a placeholder loaded in its place, or drops the placeholder when nothing came. */
internal fun MomentsPlayerViewModel.onPlaceholderPrefetched(item: BlazePlayableItem) {
    val loaded = ((item.type as? PlaceholderContent)?.placeholder?.loadingState as? MomentLoadingState.Loaded)?.item
    val current = getCurrentPlayable()
    // Each entry whose id matches item is replaced by the loaded item but keeps the old
    // indexInArray; when nothing was loaded the lambda yields null, and mapNotNull drops the
    // placeholder.
    playlist = playlist.mapNotNull { if (it.id == item.id) loaded?.copy(indexInArray = it.indexInArray) else it }
    // Placeholders still marked shouldHideUntilLoaded are left out of playables, except the one
    // currently playing, so the page on screen stays in the list.
    playables = playlist.filterNot { it.id != current?.id && (it.type as? PlaceholderContent)?.placeholder?.shouldHideUntilLoaded == true }
    queueFlow.value = playables
}

/**
 * Example: [a,b,c,d].safeSubList(1, 2) gives [b,c]; negative arguments become 0, and a range past
 * the end is cut short instead of throwing.
 */
internal fun <T> List<T>.safeSubList(fromIndex: Int, count: Int): List<T> =
    drop(fromIndex.coerceAtLeast(0)).take(count.coerceAtLeast(0))
