/*
 * Drives a moments player: it listens to the moments registry's stream, builds a playlist with ads
 * placed into it, tracks the selected item and sends analytics for playback, audio, share, like,
 * exit and visibility. Data enters through `loadData`. On each `DataState` it calls
 * `updatePlaylist` to fill `playlist`, `playables` and `queueFlow`, then `updateStartState` to
 * decide whether the first-time slide shows. The UI reports navigation through `onMomentChanged`,
 * which moves `selectedIndex`, prepares media and sends exit, start, open and visibility events in
 * a fixed order. On clearing, registry data for the entry is released and broadcasters are told
 * the player closed.
 */
package com.ixsafen.blazesdk

import android.app.Activity
import android.content.Context
import com.ixsafen.blazesdk.ads.custom_native.AdPixelTracker
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.ads.models.ui.AdInfoType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.google.gson.Gson
import kotlin.math.max

internal class MomentsPlayerViewModel : ProgressViewModel() {

    private val momentsFeatureRegistry = MomentsFeatureRegistry
    val adPlaybackTracker = AdPixelTracker()
    /**
     * Index into `playables`, or -1 while nothing is selected. `updatePlaylist` uses it as the
     * starting point for ad placement, so -1 turns off inserted ads.
     */
    var selectedIndex = -1

    var startTrigger: EventStartTrigger? = null

    /**
     * Highest index reported through `updateMaxPlayedIndex`; it only grows.
     */
    var maxPlayedIndex: Int = -1

    var sourceId: String? = null

    var playlist: List<BlazePlayableItem> = listOf()

    /**
     * Read from `BlazeSDK` once, when the view model is built. Later changes to the SDK value do
     * not reach this field.
     */
    var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel

    /**
     * Reset to 0 by `onMomentChanged` whenever a different item becomes current.
     */
    var momentIndex = 0

    var playerStyle: BlazeMomentsPlayerStyle? = null

    /**
     * Its `index` is overwritten by `updatePlaylist` with the ads config's preload distance, and
     * `prefetchNext` reads it as the prefetch range.
     */
    val adsConfig = MomentsAdsController()

    var adsConfigType: BlazeMomentsAdsConfigType? = null

    var isPlayerActive = false

    var analyticsLabel: String? = null

    var shouldClearRepoAfterSessionEnd = false

    var firstTimeSlideState: FirstTimeSlideState? = null

    var playbackCompletedCount = 0

    /** How much of each moment was on screen, by id, in percent. */
    val itemCache = mutableMapOf<String, Pair<Long, Int>>()

    /**
     * Evaluated on every access, so it follows whichever activity or application context the SDK
     * holds at that moment.
     */
    val context get() = BlazeSDK.currActivityOrApplicationContext

    init {
        // Collection starts at construction. Each `DataState` reads `selectedIndex` and
        // `playerStyle` when it arrives, so values set before then shape ad placement and the
        // first-time slide.
        loadData()
    }

    override fun forceResumePlayer(isUserAction: Boolean) {
        super.forceResumePlayer(isUserAction)
        // Only user-driven pauses and resumes produce analytics. Ads also resume the pixel tracker
        // so its timing follows playback.
        if (isUserAction) {
            when (val playable = getCurrentPlayable()?.type) {
                is MomentItem -> {
                    val props = createMomentsPlayerProps(playable = playable)
                    sendMomentEvent(EventActionName.FORCED_PLAYBACK_PLAY, props)
                }

                is AdContent -> {
                    adPlaybackTracker.resume()
                    val adProps = createMomentsPlayerAdProps(playable = playable)
                    sendAdEvent(EventActionName.AD_FORCED_PLAYBACK_PLAY, adProps)
                }
                else -> {}
            }
        }
    }

    override fun forcePausePlayer(isUserAction: Boolean) {
        super.forcePausePlayer(isUserAction)
        // Mirrors `forceResumePlayer`. For an ad, the pixel tracker is paused before the ad pause
        // event is sent.
        if (isUserAction) {
            when (val playable = getCurrentPlayable()?.type) {
                is MomentItem -> {
                    val props = createMomentsPlayerProps(playable = playable)
                    sendMomentEvent(EventActionName.FORCED_PLAYBACK_PAUSE, props)
                }

                is AdContent -> {
                    adPlaybackTracker.pause()
                    val adProps = createMomentsPlayerAdProps(playable = playable)
                    sendAdEvent(EventActionName.AD_FORCED_PLAYBACK_PAUSE, adProps)
                }
                else -> {}
            }
        }
    }

    fun onAudioToggled(isMuted: Boolean) {
        try {
            setMuted(isMuted)
            // Events are sent only when `isMuted` differs from what `isMutedLive` holds after
            // `setMuted`. Ads and other content types send nothing.
            if (isMuted != isMutedLive.value) {
                when (val playable = getCurrentPlayable()?.type) {
                    is MomentItem -> {
                        val props = createMomentsPlayerProps(playable = playable)
                        sendMomentEvent(EventActionName.AUDIO, props)
                        // The interaction event is added only for moments that carry an
                        // interaction; a plain moment sends just the moment event.
                        playable.moment.interaction?.let {
                            val playerInteractionProps =
                                createMomentPlayerInteractionProps(playable = playable)
                            sendInteractionEvent(EventActionName.AUDIO, playerInteractionProps)
                        }
                    }
                    is AdContent -> {}
                    else -> {}
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun onShareClicked() {
        try {
            when (val playable = getCurrentPlayable()?.type) {
                is MomentItem -> {
                    val props = createMomentsPlayerProps(playable = playable)
                    sendMomentEvent(EventActionName.SHARE_CLICK, props)
                    playable.moment.interaction?.let {
                        val playerInteractionProps =
                            createMomentPlayerInteractionProps(playable = playable)
                        sendInteractionEvent(EventActionName.SHARE_CLICK, playerInteractionProps)
                    }
                }
                is AdContent -> {}
                else -> {}
            }
            // The share URL is built for any current playable, ads included, and posted only when
            // it is not blank.
            getCurrentPlayable()?.let {
                val shareUrl = buildShareUrl(it)
                if (shareUrl.isNotBlank()) {
                    mutableErrorLive.postValue(shareUrl)
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun onLikeChanged(moment: MomentsModel) {
        try {
            // The view holder has already toggled the moment, so its `isLiked` is the state to send,
            // and the event below is chosen from it too.
            safeViewModelScopeIO { MomentLikeUpdater(this@MomentsPlayerViewModel, moment).run() }
            // Only moments produce like or unlike events; an ad or an empty player sends nothing,
            // though the update above still runs.
            if (moment.isLiked) {
                when (val playable = getCurrentPlayable()?.type) {
                    is MomentItem -> {
                        val props = createMomentsPlayerProps(playable = playable)
                        sendMomentEvent(EventActionName.MOMENT_LIKE, props)
                    }
                    is AdContent -> {}
                    else -> {}
                }
            } else {
                when (val playable = getCurrentPlayable()?.type) {
                    is MomentItem -> {
                        val props = createMomentsPlayerProps(playable = playable)
                        sendMomentEvent(EventActionName.MOMENT_UNLIKE, props)
                    }
                    is AdContent -> {}
                    else -> {}
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun onExit(exitTrigger: EventExitTrigger) {
        try {
            // Exit is tracked with the close direction before the playlist exit event.
            // `exitTrigger` is only carried in the moment event's props.
            trackExit(navigationDirection = EventNavigationDirection.CLOSE)
            when (val playable = getCurrentPlayable()?.type) {
                is MomentItem -> {
                    val props = createMomentsPlayerProps(
                        playable = playable,
                        exitTrigger = exitTrigger,
                    )
                    sendMomentEvent(EventActionName.MOMENTS_PLAYLIST_EXIT, props)
                }
                is AdContent -> {}
                else -> {}
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun onMomentChanged(
        item: BlazePlayableItem,
        navigation: EventNavigationDirection,
    ) {
        try {
            // Re-selecting the current item only prepares its media again; no index change, exit,
            // open or analytics happens.
            if (item == getCurrentPlayable()) {
                basePrepareMediaFor(item)
            } else {
                val newIndex = playables.indexOf(item)
                if (newIndex >= 0) {
                    // An item not found in `playables` leaves `selectedIndex` unchanged, but its
                    // media is still prepared.
                    selectedIndex = newIndex
                }
                val oldItem = getCurrentPlayable()
                // Exit is tracked for the previous item before `basePrepareMediaFor` replaces
                // `getCurrentPlayable()`; the order matters because afterwards the old item can no
                // longer be read.
                if (oldItem != null) trackExit(navigationDirection = navigation)

                momentIndex = 0

                basePrepareMediaFor(item)

                // No previous item means this is the first moment shown, so the playlist start
                // event is sent once, after media preparation has made `getCurrentPlayable()` the new
                // item.
                if (oldItem.isNull()) {
                    // Captured once so the start event carries the trigger as it was when the
                    // first moment appeared.
                    val agreedStartTrigger = startTrigger
                    when (val playable = getCurrentPlayable()?.type) {
                        is MomentItem -> {
                            val props = createMomentsPlayerProps(
                                playable = playable,
                                startTrigger = agreedStartTrigger,
                            )
                            sendMomentEvent(EventActionName.MOMENTS_PLAYLIST_START, props)
                        }
                        is AdContent -> {}
                        else -> {}
                    }
                }

                // Sent for every change to a different item, first one included, after any start
                // event.
                trackOpen()

                safeViewModelScopeIO {
                    with(playables) {
                        // The visibility event is skipped for placeholders, and when the current
                        // item is no longer in `playables`.
                        if (selectedIndex in indices &&
                            getCurrentPlayable()?.type !is PlaceholderContent &&
                            contains(getCurrentPlayable())
                        ) {
                            val visible = get(selectedIndex).id
                            val props = AnalyticsPropsVisibility(visible)
                            // Percent visible comes from `itemCache`, and an id with no entry
                            // reports 0.
                            val percentile = itemCache[visible]?.second ?: 0
                            props.percentileVisible = percentile
                            // For a non-empty playlist, `indexOf(first())` is 0. For example,
                            // `selectedIndex` 0 gives the current activity's screen name, while 2
                            // gives an empty name.
                            val isTopMost = with(playlist) { indexOf(first()) } == selectedIndex
                            val screenName = if (isTopMost) {
                                (context as? Activity)?.screenName
                            } else {
                                ""
                            }.orEmpty()
                            sendEvent(createItemVisibilityEvent(screenName, props, BlazeInteractionSource.MOMENTS))
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun prefetchNext(index: Int) {
        // Holds the preload distance stored by `updatePlaylist`.
        val preLoad = adsConfig.index
        // `index` points into `playables`, which can lack hidden placeholders. So the item is
        // found again in `playlist` by id, and the range starts from there.
        playables.getOrNull(index)?.let { favorite ->
            playlist.indexOfFirst { it.id == favorite.id }
                .takeIf { distance -> distance >= 0 }
                ?.let { startIndex ->
                    playlist.safeSubList(startIndex, preLoad.inc())
                        .forEach { item ->
                            with(item.type) {
                                // Only placeholder items are prefetched. Each one reports back
                                // through `onPlaceholderPrefetched` when its prefetch finishes.
                                if (this is PlaceholderContent) placeholder
                                else null
                            }?.startPrefetching { onPlaceholderPrefetched(item) }
                        }
                }
        }
    }

    fun loadData() {
        safeViewModelScopeIO {
            momentsFeatureRegistry.streamState.collect {
                when (it) {
                    is BlazeOperationResult.LoadingState ->
                        settings.tryEmit(EmptySingletonState)

                    is BlazeOperationResult.DataState -> {
                        // Playlist is rebuilt before the start state is updated, so the first-time
                        // slide decision sees the latest style and data.
                        updatePlaylist(this@MomentsPlayerViewModel, it.data.items, it.data.adsConfigType)
                        updateStartState()
                    }

                    is BlazeOperationResult.ErrorState -> mutableErrorLive.postValue(it.exception.getDebugMessage())
                    else -> {}
                }
            }
        }
    }

    fun updateStartState() {
        // Reads the "visited" flag and marks the player as visited from now on
        fun isFirstShowVisited(context: Context?): Boolean {
            // A stored value that does not parse to true or false counts as not visited. The flag
            // is then written as true on every call, so only the first call ever returns false.
            val visited = try {
                val sharedPrefsName =
                    if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                context
                    ?.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)
                    ?.getString("shared_preferences_moment_player_visited", "")
                    .let { Gson().fromJson(it, Boolean::class.javaObjectType) }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
                null
            } ?: false

            try {
                val sharedPrefsName =
                    if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                context
                    ?.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)
                    ?.edit()
                    ?.putString("shared_preferences_moment_player_visited", Gson().toJson(true) ?: "")
                    ?.apply()
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
            return visited
        }

        // The start state only moves forward. From empty, it goes to `ShowMomentsAction` if the
        // slide should show, otherwise to `NoneSingletonState`. From `ShowMomentsAction`, it stays
        // while the slide is SHOWING and drops to none once DISMISSED or unset. None stays none.
        val newState = when (settings.value) {
            EmptySingletonState -> {
                val visited = isFirstShowVisited(ApplicationHolder.application)
                val shouldShowFirstSlide =
                    !visited && playerStyle?.firstTimeSlide?.show == true
                if (shouldShowFirstSlide) ShowMomentsAction
                else NoneSingletonState
            }

            ShowMomentsAction -> when (firstTimeSlideState) {
                null -> NoneSingletonState
                FirstTimeSlideState.SHOWING -> ShowMomentsAction
                FirstTimeSlideState.DISMISSED -> NoneSingletonState
            }

            NoneSingletonState -> NoneSingletonState
        }
        settings.tryEmit(newState)
    }

    override fun onCleared() {
        super.onCleared()
        if (isPrepared && entryId != null) {
            // Registry data is released only for an entry that was prepared. The second argument
            // is the inverse of `shouldClearRepoAfterSessionEnd`.
            MomentsFeatureRegistry.clearAll(entryId, !shouldClearRepoAfterSessionEnd)
        }
        if (broadcasterId != null) {
            BroadcastHelper.notifyPlayerClosed(BlazePlayerType.MOMENTS, broadcasterId)
        }
    }

    fun updateMaxPlayedIndex(index: Int) {
        // Example: starting from -1, calls with 3 and then 1 leave the value at 3.
        maxPlayedIndex = max(maxPlayedIndex, index)
    }

    companion object {
        fun updatePlaylist(
            viewModel: MomentsPlayerViewModel,
            rawItems: List<BlazePlayableItem>,
            adsConfigType: BlazeMomentsAdsConfigType,
        ) {
            var gridItems: List<BlazePlayableItem> = rawItems
            val initialIndex = viewModel.selectedIndex
            // Without a style or exit button setting, inserted ad items are built with the exit
            // button hidden.
            val isExitVisible = viewModel.playerStyle?.buttons?.exit?.isVisibleForAds ?: false

            with(viewModel.adsConfig as MomentsAdsController) {
                val adsConfig = MomentsAdsController.getFeatureAdsConfig(
                    adsConfigType,
                    SdkRegistry.configStore.appConfig?.adsConfigurations?.momentsAdsConfigs,
                )

                if (adsConfig != null) {
                    // The preload distance is stored before the ad type check, so it is set for
                    // every ads type.
                    index = adsConfig.preloadItemsDistance

                    if (adsConfig.type is MomentsAdsType.EveryXMoments) {
                        val labelPrefix = when (val adsType = adsConfig.type) {
                            is MomentsAdsType.EveryXMoments ->
                                "every ${adsType.interval} moments"

                            else -> throw NoWhenBranchMatchedException()
                        }

                        // The app-level interval can be replaced by the first item's own
                        // every-X-moments config when that item carries one.
                        var interval = (adsConfig.type as MomentsAdsType.EveryXMoments).interval

                        val firstItem = gridItems.firstOrNull()
                        firstItem?.defaultAdsInfo?.adsConfig?.momentsAdsConfigs?.let { configs ->
                            MomentsAdsController.getFeatureAdsConfig(
                                BlazeMomentsAdsConfigType.EVERY_X_MOMENTS,
                                configs,
                            )
                        }?.let { defaultConfig ->
                            val momentType = defaultConfig.type
                            if (momentType is MomentsAdsType.EveryXMoments) {
                                interval = momentType.interval
                            }
                        }

                        val activeAdsInfo = firstItem?.defaultAdsInfo
                        // This local counter shadows the controller's `index` set above, so the
                        // stored preload distance is not changed by counting ads.
                        var index = 0

                        with(gridItems.toMutableList()) {
                            // IMA ads are not inserted as items. Every `interval`-th item after
                            // the initial index gets external IMA content instead, so the list
                            // length is unchanged. For example, with initial index 0, interval 3
                            // and 7 items, positions 3 and 6 are marked.
                            if (activeAdsInfo?.type == AdInfoType.IMA) {
                                var position = initialIndex + interval
                                if (interval > 0 && position >= 0) {
                                    while (position < size) {
                                        val item = getOrNull(position)
                                        item?.externalContentToShow = ExternalContentToShow(
                                            content = Ima(MomentIdParcel(activeAdsInfo.id)),
                                        )
                                        index += 1
                                        if (item != null) this[position] = item
                                        position += interval
                                    }
                                }
                            } else {
                                // Insert an ad item every `interval` items after the initial index
                                val adFactory = {
                                    createAdItem(labelPrefix, index++, activeAdsInfo, isExitVisible)
                                }
                                // Each insertion shifts later items by one, hence the step of
                                // `interval + 1`. Example: initial index 0, interval 3, 7 items.
                                // An ad goes in at 3 (size 8), then at 7 (size 9), then 11 stops
                                // the loop, giving 0,1,2,ad,3,4,5,ad,6.
                                if (interval > 0 && initialIndex >= 0) {
                                    var adPos = initialIndex + interval
                                    while (adPos < size) {
                                        add(adPos, adFactory())
                                        adPos += interval + 1 // +1 for the inserted ad
                                    }
                                }
                            }
                            gridItems = this
                        }
                    }
                }
            }
            viewModel.playlist = gridItems

            // Each item is copied and stamped with its position in the full playlist, ads and
            // hidden placeholders included.
            viewModel.playlist = gridItems.mapIndexed { index, item ->
                item.copy().apply { indexInArray = index }
            }
            // Placeholders that hide until loaded stay in `playlist` but are left out of
            // `playables`. That is why indices in the two lists can differ.
            val favorites = viewModel.playlist.filterNot { item ->
                val type = item.type
                when (type) {
                    is PlaceholderContent -> type.placeholder.shouldHideUntilLoaded
                    else -> false
                }
            }
            viewModel.playables = favorites
            // An empty result leaves `queueFlow` holding its previous items, while `playables` is
            // still replaced.
            if (favorites.isNotEmpty()) {
                viewModel.queueFlow.value = favorites
            }
        }
    }
}
