/*
 * Holds the story player's state. It loads story groups for an entry from the repository, prepares
 * the initial story, inserts ads and then gives the player both the resulting groups and a flat
 * queue of every page. start copies the launch arguments and begins collecting stories. Each
 * emission is filtered, run through applyAdsConfig and then setPlaylists, which numbers every page
 * across groups and publishes playlistsState. Navigation moves through that queue by each page's
 * overall position, fires page and story start and exit events, and posts a NavigationAction when
 * a step goes past either end of a story. Pause, resume and mute add analytics only on public
 * calls, and the first-visit flag is kept in shared preferences.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.ads.custom_native.AdPixelTracker
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.ads.models.ui.AdInfoType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import java.util.concurrent.atomic.AtomicBoolean
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus
import kotlinx.coroutines.flow.StateFlow

internal class StoriesViewModel : ProgressViewModel() {

    /**
     * Id of the group shown now. getCurrentPlaylist, getCurrentPlaylistIndex and the ad dispatch
     * helpers all look groups up by it, so it has to match an id in the list last passed to
     * setPlaylists.
     */
    var currentPlaylistId: String? = null

    /**
     * Id of the group the player was opened on. It picks the entry point, the group prepared by
     * setupStory, where ads start and, for a single story, the only group kept.
     */
    var initialPlaylistId: String? = null

    var isSingleStory = false

    /**
     * Posted by navigate when a step goes past a story's ends. The Boolean is true only for NEXT
     * from the last page of the last group, and it is always false for PREV.
     */
    val navigationEvent = MutableLiveData<Pair<Boolean, NavigationAction>>()

    var startTrigger: EventStartTrigger? = null

    /**
     * Uses the SDK-wide level until start replaces it. Its playablesPerPlaylist sets how far
     * emitPlaylistEvents looks ahead.
     */
    var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel

    private val storiesRepository: StoriesRepositoryImpl = StoriesRepositoryImpl

    var playerStyle: BlazeStoryPlayerStyle? = null
    var playlistsWithAds: List<BlazePlaylist> = listOf()
    /**
     * Displayed groups, without placeholders that stay hidden until loaded. Only setPlaylists
     * assigns it.
     */
    private var playlists: List<BlazePlaylist> = listOf()

    private val mutableIsVisible = MutableStateFlow(true)
    val isVisible: StateFlow<Boolean> = mutableIsVisible

    private val playlistsFlow = MutableStateFlow<List<BlazePlaylist>>(emptyList())
    val playlistsState: StateFlow<List<BlazePlaylist>> = playlistsFlow

    /**
     * Falls back to 0 when no group has initialPlaylistId. With groups [a, b, c] and id b the
     * result is 1; with an unknown id it is 0.
     */
    fun getStoryEntryPointIndex(playlists: List<BlazePlaylist> = this.playlists): Int {
        val index = playlists.indexOfFirst { it.id == initialPlaylistId }.takeIf { it >= 0 }
        return index ?: 0
    }

    val adPixelTracker = AdPixelTracker()

    /**
     * Page id to open within the initial story. It is empty when no page id was passed, and then
     * setupStory falls back to the first unseen page.
     */
    var initialEntryId: String = ""

    var storiesAdsConfigType: BlazeStoriesAdsConfigType = BlazeStoriesAdsConfigType.NONE

    val blockInteraction = MutableStateFlow(false)

    var appConfig: String? = null

    val pauseRequested = MutableLiveData(false)

    val shareLink = MutableLiveData<String?>(null)

    val isPlayingLive = MutableLiveData<Boolean>()

    val isPlaying = AtomicBoolean(false)

    /**
     * Same value as widgetId, which start sets to the entry id.
     */
    val channelId: String? get() = widgetId

    /**
     * The JvmName stops this getter from clashing on the JVM with the getCurrentPlaylist function.
     */
    val currentPlaylist: BlazePlaylist?
        @JvmName("currentPlaylistValue") get() = getCurrentPlaylist()

    fun currentPlaylist() = getCurrentPlaylist()

    fun currentPlayable() = currentPlayable

    val currentItem: BlazePlayableItem? get() = currentPlayable

    /** The player's fragment. */
    var listener: PlayerInteractionListener? = null

    fun progressPercent() = getProgressPercent()

    fun duration() = getDuration()

    fun forcePauseMedia() = forcePausePlayer(false)

    fun updateMuted(isMuted: Boolean) = updateAudioState(isMuted)

    /**
     * Reads the list last published by setPlaylists, which assigns it together with the private
     * playlists field.
     */
    val playlist: List<BlazePlaylist> get() = playlistsFlow.value

    /**
     * Stays -1 until updateMaxReachedIndex is first called.
     */
    val maxPlayedIndex: Int get() = maxReachedIndex

    fun getLastPlayingPlaylist() = getCurrentPlaylist()

    fun updatePlaylist(list: List<BlazePlaylist>) = setPlaylists(list)

    fun getCurrentIndex(): Int? = getCurrentPlaylistIndex()

    fun onMomentChanged(item: BlazePlayableItem, direction: EventNavigationDirection) = navigateToPlayable(item, direction)

    /** Keeps a loaded ad page so the player can prepare it. */
    fun trackItem(item: BlazePlayableItem) {
        // Stored by item id, so a later item with the same id takes the earlier one's place.
        PlayerCache.items[item.id] = item
    }

    /** Plays the stories the player was opened with, from the given story and page. */
    fun start(args: StoriesActivityArgs) {
        // Every field is set before loadStories runs, because it reads entryId, initialPlaylistId,
        // isSingleStory, initialEntryId and storiesAdsConfigType. widgetId also gets the entry id.
        entryId = args.entryId
        widgetId = args.entryId
        broadcasterId = args.broadcasterId
        widgetType = args.widgetType
        playerStyle = args.playerStyle
        startTrigger = args.storyStartTrigger
        cachingLevel = args.cachingLevel
        storiesAdsConfigType = args.storiesAdsConfigType
        initialPlaylistId = args.storyId
        isSingleStory = args.isSingleStory
        initialEntryId = args.pageId.orEmpty()
        loadStories()
    }

    private fun setupConfig() {
        // appConfig becomes "ok" once AppConfigManager has a config, and null otherwise.
        // loadStories checks it to decide whether updateState runs.
        appConfig = AppConfigManager.appConfig?.let { "ok" }
    }

    private fun onAutoPlayTriggered() {
        autoPlay = true
    }

    /** Stores the page as read, to be synced with the user's activity. */
    private fun updateEntry(playable: BlazePlayableItem) {
        // Ad pages and other non-story pages return here, so only story pages are written, each
        // flagged as not yet synced.
        val page = playable.type as? FillAspect ?: return
        BlazeDatabase.instance()?.storyPageDao?.insertMany(
            listOf(StoryPageStatus(pageId = playable.id, storyId = page.storyModel.id, isSynced = false))
        )
    }

    /** Applies the entry page to the initial story through [setup]; the other stories stay as they are. */
    private fun List<BlazePlaylist>.setupInitStoryIfNeed(setup: (StoryModel) -> Unit): List<BlazePlaylist> {
        // When the initial group is absent, the list comes back untouched and setup never runs.
        val initial = firstOrNull { it.id == initialPlaylistId } ?: return this
        (initial.playables.firstOrNull()?.type as? FillAspect)?.storyModel?.let(setup)
        // setup ends in applyAdsConfig and setPlaylists (see setupStory), so playlistsFlow now
        // holds the prepared copy of the initial group. That copy replaces the group with the same
        // id, and the other groups keep their places.
        val prepared = playlistsFlow.value.firstOrNull { it.id == initial.id } ?: return this
        return map { if (it.id == prepared.id) prepared else it }
    }

    fun onExit(trigger: EventExitTrigger) {
        // Closes the current page's analytics first, with no direction, before notifying listeners
        // and releasing the player.
        currentPlayable?.let { onPageExit(null) }
        BroadcastHelper.notifyPlayerClosed(BlazePlayerType.STORIES, broadcasterId)
        release()
    }

    fun setPlaylists(list: List<BlazePlaylist>) {
        playlists = list
        // Numbers every playable by its position across all playlists
        val newQueue = tryOrNull {
            // With groups of 3 and 2 pages, the pages get 0, 1, 2 and then 3, 4. navigate adds or
            // subtracts one from these numbers to index queue. Any exception yields an empty
            // queue.
            var indexInTotalPlayables = 0
            list.flatMap { playlist ->
                playlist.playables.map { playable ->
                    playable.indexInTotalPlayables = indexInTotalPlayables
                    indexInTotalPlayables++
                    playable
                }
            }
        } ?: emptyList()
        queue = newQueue
        // An empty list leaves mutableQueue at its previous value, while queue and playlistsFlow
        // are still replaced.
        if (newQueue.isNotEmpty()) {
            mutableQueue.value = newQueue
        }
        playlistsFlow.value = list
    }

    override fun forceResumePlayer(publicMethod: Boolean) {
        super.forceResumePlayer(publicMethod)
        // Analytics and ad pixel timing react only to public calls. Internal pauses and resumes
        // only go through the super call.
        publicMethod.whenTrue {
            when (val props = currentPlayable?.type) {
                is FillAspect -> {
                    sendStoryEvent(
                        eventAction = EventActionName.FORCED_PLAYBACK_PLAY,
                        storyProps = createStoryPlayerProps(props)
                    )
                }

                is AdContent -> {
                    // Resumes the ad's pixel timing before the resumed ad is reported.
                    adPixelTracker.resume()

                    sendAdEvent(
                        eventAction = EventActionName.AD_FORCED_PLAYBACK_PLAY,
                        adProps = createStoryPlayerAdProps(props)
                    )
                }
                else -> Unit
            }
        }
    }

    override fun forcePausePlayer(publicMethod: Boolean) {
        super.forcePausePlayer(publicMethod)
        publicMethod.whenTrue {
            when (val props = currentPlayable?.type) {
                is FillAspect -> {
                    sendStoryEvent(
                        eventAction = EventActionName.FORCED_PLAYBACK_PAUSE,
                        storyProps = createStoryPlayerProps(props)
                    )
                }

                is AdContent -> {
                    // Pauses the ad's pixel timing along with the forced pause.
                    adPixelTracker.pause()

                    sendAdEvent(
                        eventAction = EventActionName.AD_FORCED_PLAYBACK_PAUSE,
                        adProps = createStoryPlayerAdProps(props)
                    )
                }
                else -> Unit
            }
        }
    }

    fun updateAudioState(newState: Boolean) {
        setMuted(newState)
        // Compares with isMutedLive after setMuted; events are sent only when the two differ.
        if (newState != isMutedLive.value) {
            when (val props = this.currentPlayable?.type) {
                is FillAspect -> {
                    sendStoryEvent(
                        eventAction = EventActionName.AUDIO,
                        storyProps = createStoryPlayerProps(props)
                    )
                    // The interaction event is sent only for stories that have entities. Ad pages
                    // send nothing when the mute state changes.
                    if (props.storyModel.entities.isNotEmpty()) {
                        sendInteractionEvent(
                        eventAction = EventActionName.AUDIO,
                            interactionProps = createStoryPlayerInteractionProps(props)
                        )
                    }
                }

                is AdContent -> Unit
                else -> Unit
            }
        }
    }

    var dragState: DragState = DragState.IDLE

    fun getCurrentPlaylist(): BlazePlaylist? {
        // Returns null when currentPlaylistId is null or is not among the displayed groups.
        return this.playlists.firstOrNull { it.id == currentPlaylistId }
    }

    private fun getCurrentPlaylistIndex(): Int? {
        return this.playlists.indexOfFirst { it.id == currentPlaylistId }.takeIf { it >= 0 }
    }

    fun emitPlaylistEvents() {
        tryOrNull {
            // Each entry of playablesPerPlaylist is a page count for one group, starting with the
            // current group. The bare returns leave the whole function at the first missing group.
            // With counts [2, 1], current group 3 and its last playing page 4, pages 5 and 6 of
            // group 3 are emitted, and then group 4's own last playing page.
            cachingLevel.playablesPerPlaylist.forEachIndexed { index, playableCount ->
                val currentPlaylistIndex = getCurrentPlaylistIndex() ?: return
                val playlist = playlists.getOrNull(currentPlaylistIndex + index) ?: return
                val currentPlayableIndex = playlist.indexOfLastPlayingPlayable()

                // Skip the current playable in the current playlist
                val startIndex = currentPlayableIndex + if (index == 0) 1 else 0
                val endIndex = startIndex + playableCount

                // Forward events
                var i = startIndex
                // Indices past a group's end are skipped by getOrNull rather than ending the loop.
                while (i < endIndex) {
                    playlist.playables.getOrNull(i)?.let {
                        emitPlayableEvents(it)
                    }
                    i++
                }
            }
        }
    }

    fun resumeAutoPlay() {
        // Turns auto play back on, marks the state as playing and makes the player visible again.
        autoPlay = true
        updatePlayState(true)
        mutableIsVisible.value = true
    }

    companion object {
        /**
         * Prepares one story as a single group, choosing its current page and read flags, and then
         * runs the ads pipeline on it. Any exception is swallowed.
         */
        private fun setupStory(
            viewModel: StoriesViewModel,
            story: StoryModel,
            currentStoryId: String,
            storiesAdsType: BlazeStoriesAdsConfigType,
        ) {
            tryOrNull {
                // Looks the requested page up by id. When it is absent, the first unseen page is
                // used instead, and if that lookup throws, no current page is set and no read
                // flags change.
                val playList = story.toStoryGroup()
                val currentPlayable = playList.playables.firstOrNull { it.id == currentStoryId }
                    ?: tryOrNull {
                        playList.playables[playList.findFirstUnseenIndex()]
                    }

                currentPlayable?.let { currentPlayable ->
                    playList.lastPlayingPlayable = currentPlayable
                    // Pages before the chosen one become read and the rest unread. With the chosen
                    // page at index 2, pages 0 and 1 are marked read.
                    val currentIndex = playList.indexOfLastPlayingPlayable()
                    playList.playables.forEachIndexed { index, playableStory ->
                        playableStory.isRead = index < currentIndex
                    }
                }
                viewModel.apply {
                    // Runs applyAdsConfig on this single group, which publishes it through
                    // setPlaylists. setupInitStoryIfNeed then reads the prepared group back from
                    // playlistsFlow.
                    applyAdsConfig(storiesAdsType, listOf(playList))
                }
            }
        }
    }

    /**
     * A null target does nothing, and any exception while switching is swallowed by tryOrNull.
     */
    fun navigateToPlayable(
        targetStartPlayable: BlazePlayableItem?,
        navigationDirection: EventNavigationDirection?
    ) {
        targetStartPlayable?.let { targetStartPlayable ->
            tryOrNull {
                // Selecting the page that is already current only prepares its media again, with
                // no exit, start or read-state events.
                if (targetStartPlayable == currentPlayable) {
                    basePrepareMediaFor(
                        playable = targetStartPlayable
                    )
                } else {
                    // Check if moving to a new story
                    currentPlayable?.let {
                        // The exit events for the page being left carry the navigation direction.
                        onPageExit(
                            navigationDirection = navigationDirection
                        )
                    }
                    // Compares the story ids of the current page and the target. A different id,
                    // or a non-story page on either side, counts as a new story, so onStoryStart
                    // runs before onPageStart.
                    val shouldSendStoryExit =
                        (currentPlayable?.type as? FillAspect)?.storyModel?.id != (targetStartPlayable.type as? FillAspect)?.storyModel?.id
                    basePrepareMediaFor(
                        playable = targetStartPlayable
                    )
                    // Asks placeholders from the current page onward to load (see
                    // dispatchPreloads).
                    dispatchPreloads()
                    if (shouldSendStoryExit) {
                        onStoryStart()
                    }
                    onPageStart()
                    val list = getCurrentPlaylist()
                    list?.let {
                        // The group found by currentPlaylistId records the page as its last
                        // playing one and marks it read. The database write runs in the IO scope.
                        currentPlayable?.let { currentPlayable ->
                            list.lastPlayingPlayable = currentPlayable
                            currentPlayable.isRead = true
                            safeViewModelScopeIO {
                                updateEntry(currentPlayable)
                            }
                        }
                    }
                }
            }
        }
    }

    fun navigate(playableNavigation: StoryNavigationAction) {
        tryJobOrNull {

            playbackJob?.cancel()
            // Without a current group or page nothing moves, although the playback job has already
            // been cancelled.
            val currentPlaylist = this.getCurrentPlaylist() ?: return@tryJobOrNull
            val currentPlayable = this.currentPlayable ?: return@tryJobOrNull
            // Position of the page within its group. The moves themselves use the page's overall
            // position in queue, so a step into another group never happens here and goes through
            // navigationEvent instead.
            val currentPlayableIndex = currentPlaylist.indexOfLastPlayingPlayable()

            when (playableNavigation) {
                StoryNavigationAction.PREV -> {
                    // Move to the previous playable if not at the start
                    if (currentPlayableIndex != 0) {
                        navigateToPlayable(
                            queue.getOrNull(currentPlayable.indexInTotalPlayables - 1),
                            navigationDirection = EventNavigationDirection.BACKWARD
                        )
                    } else {
                        // On the first page of the first group there is nothing to go back to, so
                        // the player seeks to the start of the current page.
                        val isFirstPlayList = playlists.indexOf(currentPlaylist) == 0
                        if (!isFirstPlayList) {
                            navigationEvent.postValue(Pair(false, NavigationAction.PREV))
                        } else {
                            this@StoriesViewModel.playerHolder?.let { playerWrapper ->
                                tryOrNull {
                                    playerWrapper.player.seekTo(0L)
                                }
                            }
                        }
                    }

                }

                StoryNavigationAction.NEXT -> {
                    // On a group's last page the step is handed to the observer of
                    // navigationEvent. With 4 groups, leaving the last page of group 3 posts
                    // (true, NEXT).
                    if (currentPlayableIndex == currentPlaylist.playables.size - 1) {
                        val isLastPlayList = playlists.indexOf(currentPlaylist) == playlists.size - 1
                        navigationEvent.postValue(Pair(isLastPlayList, NavigationAction.NEXT))
                    } else {
                        navigateToPlayable(
                            queue.getOrNull(currentPlayable.indexInTotalPlayables + 1),
                            navigationDirection = EventNavigationDirection.FORWARD
                        )
                        // Look-ahead events are emitted only for steps within a group.
                        emitPlaylistEvents()
                    }
                }
                else -> Unit
            }

        }
    }

    private var maxReachedIndex: Int = -1
    fun updateMaxReachedIndex(index: Int) {
        // Keeps the highest index seen. Calls with 3 and then 1 leave 3.
        maxReachedIndex = maxOf(maxReachedIndex, index)
    }

    private fun loadStories() {
        safeViewModelScopeIO {
            // collectLatest cancels the handling of an earlier emission when a newer one arrives,
            // so only the latest groups finish this pipeline. Null emissions are ignored.
            storiesRepository.playerStoriesFlow(entryId)
                .collectLatest { value ->
                    value?.let {
                        // An entity id from the repository replaces the entry id set in start.
                        value.entityId.whenNotNull { entityId ->
                            entryId = entityId
                        }

                        val playListWithAds = value.itemGroups ?: emptyList()

                        // Placeholders are merged before groups without pages are dropped.
                        val playlistWithoutEmptyItems = playListWithAds.mergeAdPlaceHolders()

                        val playlist = playlistWithoutEmptyItems.filter { it.playables.isNotEmpty() }
                            .setupInitStoryIfNeed {
                                setupStory(
                                    viewModel = this@StoriesViewModel,
                                    story = it,
                                    currentStoryId = initialEntryId,
                                    storiesAdsType = storiesAdsConfigType
                                )
                            }

                        // A single story's player narrows the shown playlists to the initial one
                        // only.
                        val filter = if (!isSingleStory || initialPlaylistId.isNullOrEmpty()) {
                            playlist
                        } else {
                            playlist.filter { it.id == initialPlaylistId }
                        }

                        // setupStory has already published the single prepared group. This call
                        // replaces it with the full filtered list.
                        setPlaylists(filter)

                        setupConfig()

                        // The first-time-slide state is updated only once an app config is
                        // present.
                        if (!this@StoriesViewModel.appConfig.isNullOrEmpty()) {
                            updateState()
                        }

                        // Auto play is switched on after every emission.
                        onAutoPlayTriggered()
                    }
                }
        }
    }

    /*
     * Decides whether the first-time slide should be shown to the user
     * and emits the resulting settings state
     */
    private fun updateState() {
        // From the empty state, the visit flag is read and then set, so the slide state can be
        // chosen only while no visit is stored. NoneSingletonState moves to ShowMomentsAction
        // unless trackingData is ALWAYS_SHOW, and ShowMomentsAction never changes.
        val newSettings = when (mutableSettings.value) {
            EmptySingletonState -> {
                val seen = getStoryPlayerVisitStatus()
                saveStoryPlayerStatus()
                // The slide state is chosen only if no earlier visit was stored and the player
                // style asks for the first-time slide.
                if (!seen && playerStyle?.firstTimeSlide?.show == true) {
                    NoneSingletonState
                } else {
                    ShowMomentsAction
                }
            }

            NoneSingletonState -> {
                // Handle tracking data based on its enum value
                when (trackingData) {
                    BLZAnalyticsTracking.ALWAYS_SHOW -> NoneSingletonState
                    BLZAnalyticsTracking.SHOW_ONCE -> ShowMomentsAction
                    null -> ShowMomentsAction
                }
            }

            ShowMomentsAction -> ShowMomentsAction
        }
        mutableSettings.tryEmit(newSettings)
    }

    private fun getStoryPlayerVisitStatus(): Boolean {
        return tryOrNull {
            // Production and other environments use separate preference files, so the visited flag
            // is kept per environment.
            val sharedPrefKey =
                if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"

            val sharedPreferences: SharedPreferences? =
                BlazeSDK.application?.getSharedPreferences(sharedPrefKey, Context.MODE_PRIVATE)

            // The flag is stored as JSON text. A missing application, a null parse result or a
            // thrown exception all give false.
            Gson().fromJson(
                sharedPreferences?.getString(
                    "shared_preferences_story_player_visited",
                    ""
                ),
                Boolean::class.javaObjectType
            )
        } ?: false
    }

    private fun saveStoryPlayerStatus() {
        tryOrNull {
            val sharedPrefKey =
                if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"

            val sharedPreferences: SharedPreferences? =
                BlazeSDK.application?.getSharedPreferences(sharedPrefKey, Context.MODE_PRIVATE)

            // Writes true as JSON under the key that getStoryPlayerVisitStatus reads.
            // SharedPreferences apply saves to disk asynchronously.
            sharedPreferences?.edit()?.putString(
                "shared_preferences_story_player_visited",
                Gson().toJson(true) ?: ""
            )?.apply()
        }
    }

    /**
     * Builds playlistsWithAds from the given groups, using the ad configuration chosen for
     * storiesAdsType. It then publishes a copy without hidden placeholders through setPlaylists,
     * and both lists carry indexInArray positions.
     */
    fun applyAdsConfig(
        storiesAdsType: BlazeStoriesAdsConfigType,
        playlists: List<BlazePlaylist>,
    ) {
        var playlistsWithAds: List<BlazePlaylist> = playlists
        val adsConfigSelector = lazyTracker.value as AdsConfigSelector
        // Ads are placed relative to the initial group, or to the first group when the initial
        // group is absent.
        val initialStoryGroupIndex = playlists.indexOfFirst { it.id == initialPlaylistId }.let { if (it < 0) 0 else it }
        val shouldHideExitButton = playerStyle?.buttons?.exit?.isVisibleForAds ?: false
        val selectStoriesAdsConfig = AdsConfigSelector.selectStoriesAdsConfig(
            storiesAdsType,
            AppConfigManager.appConfig?.adsConfigurations?.storyAdsConfigs
        )
        if (selectStoriesAdsConfig != null) {
            // Stores the chosen config's index on the shared AdsConfigSelector. dispatchPreloads
            // and dispatchAdsForCurrentPlaylist size their look-ahead windows from it.
            adsConfigSelector.index = selectStoriesAdsConfig.index
            val adsConfig =
                selectStoriesAdsConfig.config
            when (adsConfig) {
                is EveryXStories -> {
                    var interval = adsConfig.interval
                    val key = AdsConfigKey.fromConfigIndexPair(selectStoriesAdsConfig)
                    val mutablePlaylists = playlists.toMutableList()
                    playlistsWithAds = mutablePlaylists

                    val firstPlaylistAdsInfo = playlists.firstOrNull()?.defaultAdsInfo
                    // When the first group has its own EveryXStories entry, that entry's interval
                    // overrides the global one.
                    firstPlaylistAdsInfo?.adsConfig?.storyAdsConfigs?.let {
                        val config = AdsConfigSelector.selectStoriesAdsConfig(
                            BlazeStoriesAdsConfigType.EVERY_X_STORIES,
                            it
                        )?.config
                        if (config is EveryXStories) {
                            interval = config.interval
                        }
                    }

                    var adIndex = 0
                    // IMA ads mark existing pages instead of inserting groups. With the initial
                    // group at 1, interval 3 and 10 groups, the first unseen page of groups 4 and
                    // 7 gets IMA content.
                    if (firstPlaylistAdsInfo?.type == AdInfoType.IMA) {
                        var i =
                            initialStoryGroupIndex + interval
                        // Add ad at index
                        if (interval > 0 && i >= 0) {
                            while (i < mutablePlaylists.size) {
                                mutablePlaylists.getOrNull(i)?.apply {
                                    playables.getOrNull(findFirstUnseenIndex())?.externalContentToShow =
                                        ExternalContentToShow(
                                            content =
                                                Ima(
                                                    MomentIdParcel(firstPlaylistAdsInfo?.id)
                                                )
                                        )
                                    adIndex++
                                }?.let {
                                    mutablePlaylists[i] = it
                                }
                                i += interval
                            }
                        }
                    } else {
                        val addAd: () -> BlazePlaylist = {
                            adsConfigSelector.createAdPlaylist(
                                key,
                                adIndex++,
                                firstPlaylistAdsInfo,
                                shouldHideExitButton
                            )
                        }
                        // Add ad at index
                        if (interval > 0 && initialStoryGroupIndex >= 0) {
                            var i =
                                initialStoryGroupIndex + interval
                            while (i < mutablePlaylists.size) {
                                mutablePlaylists.add(i, addAd())
                                // The step also skips the group just inserted. With the initial
                                // group at 0, interval 2 and 5 groups, ads go in at 2 and then 5,
                                // the list grows to 7, and the loop stops at 8.
                                i += interval + 1
                            }
                        }
                    }
                }

                is FixedPagesIndex -> {
                    val interval = adsConfig.pageIndexes
                    val key = AdsConfigKey.fromConfigIndexPair(selectStoriesAdsConfig)
                    var adIndex = 0
                    playlistsWithAds = playlists.toMutableList().map { playList ->
                        val pageIndexes = (playList.adInfo?.adsConfig?.storyAdsConfigs?.let {
                            AdsConfigSelector.selectStoriesAdsConfig(BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX, it)
                        }?.config as? FixedPagesIndex)?.pageIndexes ?: interval
                        val finalIndexes =
                            pageIndexes.toSortedSet().filter { it != 0 }.mapIndexed { index, it ->
                                when (playList.adInfo?.type) {
                                    AdInfoType.IMA -> it
                                    else -> it + index
                                }
                            }
                        val playables = playList.playables.toMutableList()
                        finalIndexes.forEach { index ->
                            if (index < playables.size && playList.findFirstUnseenIndex() != index) {
                                val adInfo = playList.adInfo
                                val adInfoId = adInfo?.id
                                val adInfoType = adInfo?.type
                                if (adInfoType == AdInfoType.IMA && adInfoId != null) {
                                    playables[index].externalContentToShow =
                                        ExternalContentToShow(
                                            content =
                                                Ima(
                                                    MomentIdParcel(adInfoId)
                                                )
                                        )

                                } else {
                                    playables.add(
                                        index,
                                        AdsConfigSelector.createAdRequest(
                                            adIndex,
                                            BlazeAdRequestData(
                                                adInfo
                                            ),
                                            key,
                                            false
                                        )
                                    )
                                }
                                adIndex++
                            }
                        }
                        playList.copy(playables = playables)
                    }
                }

                is EveryXPages -> Unit
                else -> {}
            }
        }
        this.playlistsWithAds = playlistsWithAds
        // Each group and each page is copied and given its position in its list, so the numbering
        // is written to the copies and not to the groups passed in.
        this.playlistsWithAds = playlistsWithAds.mapIndexed { playlistIndex, _item ->
            _item.copy().apply {
                indexInArray = playlistIndex
                playables = playables.mapIndexed { playableIndex, playable ->
                    playable.copy().apply {
                        indexInArray = playableIndex
                    }
                }
            }
        }

        // Placeholders that stay hidden until loaded are left out of the displayed playlists
        val playlist = this.playlistsWithAds.map {
            it.copy().apply {
                playables = playables.filter { playable ->
                    val type = playable.type
                    !(type is PlaceholderContent && type.placeholder.shouldHideUntilLoaded)
                }
            }
        }.filter { it.playables.isNotEmpty() }

        // The dispatch helpers look for placeholders in playlistsWithAds, which keeps the hidden
        // ones. setPlaylists receives only pages that can be shown now.
        setPlaylists(playlist)
    }

    private fun dispatchAdsForCurrentPlaylist() {
        // The window covers index + 1 groups from the current one and is cut at the list end. With
        // index 2, the current group at 4 and 6 groups, groups 4 and 5 are checked.
        val index = (lazyTracker.value as AdsConfigSelector).index
        val playlists = playlistsWithAds
        val startIndex =
            playlists.indexOfFirst { it.id == currentPlaylistId }
                .takeIf { it >= 0 }
                ?: return

        val interval = index + 1
        val adsContent =
            if (interval > 0 && isValidIndex(playlists, startIndex)) {
                val endIndex = minOf(startIndex + interval, playlists.size)
                playlists.subList(startIndex, endIndex)
            } else {
                listOf()
            }

        adsContent.forEach { playlist ->
            // Only playlists made of ads and placeholders are loaded here
            if (playlist.playables.all { it.type is AdContent || it.type is PlaceholderContent }) {
                playlist.playables.forEach { playable ->
                    val placeholder =
                        (playable.type as? PlaceholderContent)?.placeholder ?: return@forEach
                    // Each placeholder loads with a handler bound to this view model, its page and
                    // its group from playlistsWithAds.
                    placeholder.load(ItemInsertionHandler(this, playable, playlist))
                }
            }
        }
    }

    private fun dispatchPreloads() {
        val playlist = playlistsWithAds
            .firstOrNull { it.id == currentPlaylistId }
            ?: return
        val playables = playlist.playables
        // Uses the same window as for groups, but over the pages of the current group in
        // playlistsWithAds, starting at the current page. Nothing loads when the current page is
        // not found there.
        val currentIndex = (lazyTracker.value as AdsConfigSelector).index
        val startIndex = playables.indexOfFirst { it.id == currentPlayable?.id }
            .takeIf { it >= 0 }
            ?: return

        val interval = currentIndex + 1
        val preloadAdsContent =
            if (interval > 0 && isValidIndex(playables, startIndex)) {
                val endIndex = minOf(startIndex + interval, playables.size)
                playables.subList(startIndex, endIndex)
            } else {
                listOf()
            }

        preloadAdsContent.forEach { playable ->
            val currentPlaylist = getCurrentPlaylist() ?: return
            val placeholder =
                (playable.type as? PlaceholderContent)?.placeholder ?: return@forEach

            placeholder.load(ItemInsertionHandler(this, playable, currentPlaylist))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The player is released only if it was prepared, and the broadcast delegate is removed
        // either way.
        if (isPrepared) release()

        BroadcastHelper.removeDelegate(BlazePlayerType.STORIES, broadcasterId)
    }
}
