/*
 * Holds the SDK's global state and is the surface apps call: init stores the key and delegates,
 * then on an IO coroutine refreshes the user session and runs SdkInitializer, reporting through
 * the blocks and the delegate. The play functions and handleUniversalLink wait on
 * CoroutineDelayer.initialized before fetching content, then switch to the main thread to launch a
 * player under a fresh entry id that sends its events as the entry points. The play functions
 * return Success once their work is queued; later failures reach only the delegate's
 * onErrorThrown. setApplication must run before init, which otherwise fails at once.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.CoroutineDelayer
import com.ixsafen.blazesdk.StoriesActivityArgs
import com.ixsafen.blazesdk.StoriesCacheKey
import com.ixsafen.blazesdk.StoriesLauncher
import com.ixsafen.blazesdk.InternalSuccess
import com.ixsafen.blazesdk.StoryIdEvent
import com.ixsafen.blazesdk.StoryMomentAction
import com.ixsafen.blazesdk.OpenMomentAction
import com.ixsafen.blazesdk.InternalBlazeApi
import com.ixsafen.blazesdk.launchMoments
import com.ixsafen.blazesdk.MomentsRepository
import com.ixsafen.blazesdk.MomentsLauncher
import com.ixsafen.blazesdk.MomentActivityArgs
import com.ixsafen.blazesdk.BlazeInternalRemoteSuccess
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.UniversalLinkParser
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.dispatchOnIO
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixsafen.blazesdk.ActivityTracker
import com.ixsafen.blazesdk.ApiServiceFactory
import com.ixsafen.blazesdk.AppMetadata
import com.ixsafen.blazesdk.ApplicationHolder
import com.ixsafen.blazesdk.AuthSessionStore
import com.ixsafen.blazesdk.BroadcastHelper
import com.ixsafen.blazesdk.ErrorCode
import com.ixsafen.blazesdk.ErrorSource
import com.ixsafen.blazesdk.InternalError
import com.ixsafen.blazesdk.SdkInitializer
import com.ixsafen.blazesdk.ThrowableToMainDispatcher
import com.ixsafen.blazesdk.TrackEventSuspend
import com.ixsafen.blazesdk.MomentsPostingRepository
import com.ixsafen.blazesdk.UserActivitySync
import com.ixsafen.blazesdk.ads.banners.BlazeGAMBannerAdsHandler
import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.defaultEvent
import com.ixsafen.blazesdk.delegates.BlazePlayerEntryPointDelegate
import com.ixsafen.blazesdk.delegates.BlazeSDKDelegate
import com.ixsafen.blazesdk.dispatchOnIO
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.models.BlazeLayoutDirection
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The SDK's entry point: initialisation, settings and the players' entry points.
 */
object BlazeSDK {
    internal var isProd: Boolean = true
    /**
     * Set by init before its background work, so it holds the last key passed even when that init
     * fails; empty until init runs.
     */
    internal var apiKey: String = ""
    internal val sdkInitialized = AtomicBoolean(false)
    internal var isApiConfigured = false
    /**
     * May be null, in which case init's errors reach only errorBlock and playerUnavailable reports
     * to no one.
     */
    internal var sdkDelegate: BlazeSDKDelegate? = null
    /**
     * Captured by the receiver that registerBroadcastReceiver creates, so a delegate from a later
     * init reaches entry-point events only after registering again.
     */
    internal var playerEntryPointDelegate: BlazePlayerEntryPointDelegate? = null
    internal val globalThrowableCatcher: (Throwable, InternalError?) -> Unit = ThrowableToMainDispatcher
    /**
     * With no replay, an emit while no player collects is dropped; the one-slot buffer holds a
     * single pending signal for a slow collector.
     */
    internal val dismissPlayerEventFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    internal val application: Application? get() = ApplicationHolder.application
    /**
     * Prefers the tracked activity so players open over it; the application is the fallback.
     */
    internal val currActivityOrApplicationContext: Context? get() = ActivityTracker.currentActivity ?: application

    var doNotTrack: Boolean = false
    var cachingLevel: BlazeCachingLevel = BlazeCachingLevel.DEFAULT
    var defaultStoryPlayerStyle: BlazeStoryPlayerStyle = BlazeStoryPlayerStyle.base()
    var defaultMomentsPlayerStyle: BlazeMomentsPlayerStyle = BlazeMomentsPlayerStyle.base()
    var forceLayoutDirection: BlazeLayoutDirection? = null
    var googleCustomNativeAdsHandler: BlazeGoogleCustomNativeAdsHandler? = null
    var googleBannerAdHandler: BlazeGAMBannerAdsHandler? = null

    /**
     * Must come before init, whose first step fails when no application is held.
     */
    internal fun setApplication(application: Application) {
        ApplicationHolder.application = application
    }

    /**
     * Starts the SDK for the app's API key and user: creates or refreshes the user, fetches the app
     * configuration, validates the geo location and sets up the media caches. The result reaches
     * [completionBlock] or [errorBlock] and the delegate's onErrorThrown.
     */
    @JvmOverloads
    fun init(
        apiKey: String,
        externalUserId: String? = null,
        geoLocation: String? = null,
        cacheSizeMb: Int? = null,
        delegate: BlazeSDKDelegate? = null,
        playerEntryPointDelegate: BlazePlayerEntryPointDelegate? = null,
        completionBlock: () -> Unit = {},
        errorBlock: (BlazeResult.Error) -> Unit = {},
    ) {
        // Without an application nothing else runs: key and delegates are not stored, errorBlock
        // gets the error on the caller's thread, and the delegate is not told.
        val application = application ?: return errorBlock(
            BlazeResult.Error(ErrorSource.INITIALIZATION, ErrorCode.INVALID_API_KEY, "Application is not set"),
        )
        // Stored before the background work starts, so these hold the latest init's values even
        // while or after it fails.
        this.apiKey = apiKey
        sdkDelegate = delegate
        this.playerEntryPointDelegate = playerEntryPointDelegate
        // init returns before any of this finishes; callers must wait for completionBlock or
        // errorBlock.
        dispatchOnIO {
            ApiServiceFactory.ensureServices()
            AuthSessionStore.refreshTokenAndLock(externalUserId)
            // Runs only after the session refresh has returned.
            SdkInitializer(
                application = application,
                maxCacheSizeMb = cacheSizeMb,
                apiKey = apiKey,
                cacheKey = geoLocation,
                onResult = { result ->
                    if (result is BlazeResult.Error) {
                        // Errors go to the delegate first, then to errorBlock; success is handled
                        // by onSuccess, so onResult ignores it.
                        sdkDelegate?.onErrorThrown(result)
                        errorBlock(result)
                    }
                },
                onSuccess = {
                    AppMetadata.storeApiKey(apiKey)
                    completionBlock()
                },
            ).invoke()
        }
    }

    /**
     * Takes in the user's activity kept by the activity service, then posts what was viewed here.
     */
    internal fun getUserActivity() {
        // The sync runs on an IO coroutine while the posting helper starts right away on the
        // caller's thread, so the start is not ordered after the sync.
        dispatchOnIO { UserActivitySync.processUserActivity() }
        MomentsPostingRepository.helper.start()
    }

    /**
     * The receiver from the last registerBroadcastReceiver; null when that returned null or after
     * unregistering.
     */
    private var entryPointReceiver: BroadcastReceiver? = null

    /**
     * Returns null, leaving the field null, when no application is held. Registering the
     * entry-point id again unregisters the earlier receiver and clears BroadcastHelper's pending
     * entry-point intents.
     */
    internal fun registerBroadcastReceiver() =
        BroadcastHelper.registerDelegate(BroadcastHelper.ENTRY_POINTS_ID, playerEntryPointDelegate, ErrorSource.ENTRY_POINT)
            .also { entryPointReceiver = it }

    internal fun unregisterBroadcastReceiver() {
        // Clearing the field first makes a second call return early instead of unregistering
        // twice.
        val receiver = entryPointReceiver ?: return
        entryPointReceiver = null
        application?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
    }

    internal fun dispatchSDKInitializedEvent() {
        dispatchOnIO {
            // Records an SDK_INIT event in the widget category on an IO coroutine; the caller does
            // not wait for it.
            TrackEventSuspend(
                AnalyticsEvent.defaultEvent(eventAction = EventActionName.SDK_INIT, eventCategory = EventCategoryType.WIDGET),
            ).invoke()
        }
    }

    /**
     * Asks the open player, if any, to close.
     */
    fun dismissCurrentPlayer() {
        // tryEmit never suspends; when the buffer is full it returns false and this request is
        // lost, with no retry.
        dismissPlayerEventFlow.tryEmit(Unit)
    }

    /**
     * Emits the same signal as dismissCurrentPlayer; nothing here limits it to a moments player.
     */
    fun dismissMomentsPlayer() = dismissCurrentPlayer()

    /**
     * Single slots overwritten by the play calls; BroadcastHelper.notifyPlayerClosed invokes the
     * stories one for a STORIES entry-point player and the moments one for any other type.
     */
    internal var onStoriesPlayerDismissed: (() -> Unit)? = null
    internal var onMomentsPlayerDismissed: (() -> Unit)? = null

    /**
     * The id becomes a one-item Ids data source, and passing it as storyId makes the player open
     * it as a single story.
     */
    fun playStory(storyId: String, pageId: String? = null, playerStyle: BlazeStoryPlayerStyle = defaultStoryPlayerStyle, onPlayerDismissed: () -> Unit = {}) =
        launchStories(BlazeDataSourceType.Ids(listOf(storyId)), playerStyle, storyId, pageId, onPlayerDismissed)

    /**
     * With no story id the player opens on the first story fetched for this entry.
     */
    fun playStories(dataSource: BlazeDataSourceType, playerStyle: BlazeStoryPlayerStyle = defaultStoryPlayerStyle, onPlayerDismissed: () -> Unit = {}) =
        launchStories(dataSource, playerStyle, null, null, onPlayerDismissed)

    /**
     * Fetches the stories of [dataSource] for a new player entry and opens the story player on
     * [storyId] (the first story when null), at [pageId] when given.
     */
    private fun launchStories(
        dataSource: BlazeDataSourceType,
        playerStyle: BlazeStoryPlayerStyle,
        storyId: String?,
        pageId: String?,
        onPlayerDismissed: () -> Unit,
    ): BlazeResult<Unit> {
        // The only failure reported before returning: no activity and no application.
        val context = currActivityOrApplicationContext ?: return playerUnavailable(ErrorCode.FAILED_PLAYING_STORY)
        // A fresh id per call keys this entry's cached stories, so concurrent calls never share a
        // cache; the args ask for it to be cleared when the session ends.
        val entryId = UUID.randomUUID().toString()
        dispatchOnIO {
            // The stories can be fetched once the SDK has started (a link may be opened before).
            CoroutineDelayer.initialized.await()
            // Forced refresh, so an existing cache under the key does not stop the fetch.
            StoriesRepositoryImpl.refresh(StoriesCacheKey(dataSource, false, entryId), force = true)
            // An explicit story id wins; otherwise the first cached story after the refresh, null
            // when nothing was fetched.
            val firstStoryId = storyId ?: StoriesRepositoryImpl.getCachedStories(entryId).firstOrNull()?.id
            withContext(Dispatchers.Main) {
                // Both checks are needed: with storyId "a" and an empty fetch, firstStoryId is "a"
                // yet the cache is empty, so no player opens.
                if (firstStoryId == null || StoriesRepositoryImpl.getCachedStories(entryId).isEmpty()) {
                    playerUnavailable(ErrorCode.FAILED_PLAYING_STORY)
                    return@withContext
                }
                // Set only once the player will open, so a failed call leaves the previous
                // callback in place.
                onStoriesPlayerDismissed = onPlayerDismissed
                StoriesLauncher.launch(
                    currActivityOrApplicationContext ?: context,
                    StoriesActivityArgs(
                        playerStyle = playerStyle,
                        entryId = entryId,
                        broadcasterId = BroadcastHelper.ENTRY_POINTS_ID,
                        analyticsLabel = dataSource.analyticsLabelExpressionRepresentation,
                        widgetType = null,
                        storyStartTrigger = EventStartTrigger.WIDGET,
                        storiesAdsConfigType = BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
                        storyId = firstStoryId,
                        pageId = pageId,
                        isSingleStory = storyId != null,
                        cachingLevel = cachingLevel,
                        shouldClearRepoAfterSessionEnd = true,
                    ),
                )
            }
        }
        // Returned before the fetch runs; an empty result later reaches only the delegate, as
        // playerUnavailable's return value is dropped there.
        return BlazeResult.Success(Unit)
    }

    /** Opens the moments player on one moment, once it is fetched and allowed where the user is. */
    @OptIn(InternalBlazeApi::class)
    fun playMoment(momentId: String, playerStyle: BlazeMomentsPlayerStyle = defaultMomentsPlayerStyle, onPlayerDismissed: () -> Unit = {}): BlazeResult<Unit> {
        // No context is checked up front, so this always returns Success.
        dispatchOnIO {
            CoroutineDelayer.initialized.await()
            // Replaced before launchMoments runs, whether or not the moment then opens.
            onMomentsPlayerDismissed = onPlayerDismissed
            // Only errors are handled; they reach the delegate, never the caller.
            launchMoments(momentId, true, playerStyle, EventStartTrigger.WIDGET, "Unable to play the moment") { result ->
                if (result is BlazeResult.Error) sdkDelegate?.onErrorThrown(result)
            }
        }
        return BlazeResult.Success(Unit)
    }

    /** Fetches the moments of [dataSource] for a new player entry and opens the moments player on the first. */
    fun playMoments(dataSource: BlazeDataSourceType, playerStyle: BlazeMomentsPlayerStyle = defaultMomentsPlayerStyle, onPlayerDismissed: () -> Unit = {}): BlazeResult<Unit> {
        val context = currActivityOrApplicationContext ?: return playerUnavailable(ErrorCode.FAILED_PLAYING_MOMENT)
        val entryId = UUID.randomUUID().toString()
        dispatchOnIO {
            CoroutineDelayer.initialized.await()
            // Forced load under this call's entry id, so results from other entries are not
            // reused.
            val fetched = MomentsRepository.fetchMomentsData(dataSource, entryId, entryId, doForceLoad = true, shouldFilterNonExistingDynamicCards = true)
            withContext(Dispatchers.Main) {
                // A failed fetch has no success value and fails the List test; a success holding
                // listOf() fails the isEmpty test; a success holding two moments goes on to
                // launch.
                if ((fetched as? BlazeInternalRemoteSuccess<*>)?.value.let { it !is List<*> || it.isEmpty() }) {
                    playerUnavailable(ErrorCode.FAILED_PLAYING_MOMENT)
                    return@withContext
                }
                // Set only once the player will open, so a failed fetch keeps the previous
                // callback.
                onMomentsPlayerDismissed = onPlayerDismissed
                MomentsLauncher.start(
                    currActivityOrApplicationContext ?: context,
                    MomentActivityArgs(
                        playerStyle = playerStyle,
                        entryId = entryId,
                        broadcasterId = BroadcastHelper.ENTRY_POINTS_ID,
                        analyticsLabelExpressionRepresentation = dataSource.analyticsLabelExpressionRepresentation,
                        widgetType = null,
                        momentStartTrigger = EventStartTrigger.WIDGET,
                        momentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
                        cachingLevel = cachingLevel,
                        shouldClearRepoAfterSessionEnd = true,
                    ),
                )
            }
        }
        // Returned before the fetch, so an empty result surfaces only through the delegate.
        return BlazeResult.Success(Unit)
    }

    /**
     * Opens the story player on a story link (at its page when given), the moments player on a
     * moment link.
     */
    fun handleUniversalLink(link: String, completion: (BlazeResult<Unit>) -> Unit = {}) {
        // completion runs on the main thread; for a recognised link it gets the play call's
        // Success, which means only that the player was queued.
        dispatchOnIO {
            // The link's domains and paths come with the app configuration fetched at the start.
            CoroutineDelayer.initialized.await()
            // A failed parse leaves action null, and an unrecognised action matches no branch;
            // both end in the error branch.
            val action = (UniversalLinkParser.parse(link) as? InternalSuccess)?.value
            withContext(Dispatchers.Main) {
                completion(
                    when (action) {
                        is StoryIdEvent -> playStory(action.storyId)
                        is StoryMomentAction -> playStory(action.storyId, action.pageId)
                        is OpenMomentAction -> playMoment(action.momentId)
                        else -> playerUnavailable(ErrorCode.FAILED_HANDLING_UNIVERSAL_LINK)
                    },
                )
            }
        }
    }

    /**
     * Reports to the delegate as a side effect, so callers that drop the return value still
     * surface the error; every code gets the same message.
     */
    private fun playerUnavailable(code: ErrorCode): BlazeResult.Error =
        BlazeResult.Error(ErrorSource.ENTRY_POINT, code, "The player is not part of this build").also {
            sdkDelegate?.onErrorThrown(it)
        }
}
