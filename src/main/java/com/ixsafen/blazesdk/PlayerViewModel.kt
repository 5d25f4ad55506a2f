/*
 * Runs one media player through a playable item's lifecycle and publishes the result to the UI
 * through state flows, shared flows and LiveData. basePrepareMediaFor cancels jobs, detaches the
 * holder's listeners and resets progress, then leaves the state at ReadyToPrepareUI with a resume
 * position. startPlayable moves the state to ReadyToPlay, attaches fresh listeners for video, sets
 * and prepares the media item, and hands off to updatePlayState. updatePlayState plays or pauses,
 * and for images advances progress on a timer until ENDED. progressTracker's (position, duration)
 * pair feeds the progress percent, the resume position and the image timer.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.BlazeSDK.globalThrowableCatcher
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive

/**
 * Shared ViewModel for managing playback state, player holder, queue, events,
 * and exposing LiveData/StateFlows to UI.
 */
internal open class PlayerViewModel : FeatureFlags() {

    var widgetType: WidgetType? = null
    var analyticsTracker: OnWidgetEventListener? = null

    /**
     * While null, every player call below is skipped through the safe calls; release sets it back
     * to null.
     */
    var playerHolder: ExoPlayerWrapper? = null
    lateinit var broadcasterId: String

    /**
     * Holds only the image progress timer from startProgressTracking, distinct from the holder's
     * own playbackJob; it is cancelled on prepare, on pause and before each restart.
     */
    protected var playbackJob: Job? = null

    /**
     * The Tracker initializer runs on first access to the value, not at construction.
     */
    protected val lazyTracker: Lazy<OnWidgetEventListener> = lazy(Tracker)
    var playables: List<BlazePlayableItem> = emptyList()
    /**
     * An alias for playables; setting it does not update mutableQueue, so queueFlow subscribers
     * see no change.
     */
    var queue: List<BlazePlayableItem>
        get() = playables
        set(value) {
            playables = value
        }
    protected val mutableQueue: MutableStateFlow<List<BlazePlayableItem>> = MutableStateFlow(emptyList())
    val queueFlow = mutableQueue

    /**
     * Starts as InitialState(null), so getCurrentPlayable returns null until the first prepare.
     */
    private val mutablePlayerState: MutableStateFlow<BlazeContentState?> =
        MutableStateFlow(InitialState(null))
    val playerState = mutablePlayerState

    internal val mutableErrorLive = MutableLiveData<String?>(null)
    val errorLive = mutableErrorLive

    val playerEvents = MutableEventLiveData<PlayerEvent>()

    lateinit var entryId: String

    /**
     * Lets callers check before reading entryId, because reading an uninitialized lateinit
     * property throws.
     */
    fun isEntryIdInitialized() = ::entryId.isInitialized
    val adEvents = MutableEventLiveData<AdEvent>()
    val controlsState = MutableEventLiveData<PlayerPlayButtonState>()

    val isMutedLive = EventFactory.create<Boolean>()

    internal val mutableHasStarted = MutableStateFlow(false)
    val hasStarted = mutableHasStarted

    private val mutablePlaybackState =
        MutableStateFlow(PendingAction.STATE_IDLE)
    val playbackState =
        mutablePlaybackState

    var retryCount = 0

    /**
     * Holds (positionMs, durationMs), starting at (0, 0); getProgressPercent, getDuration, the
     * restore position and the image timer all read or write it.
     */
    internal val progressTracker =
        ReplayStateHolder<Pair<Long, Long>>(Pair(0L, 0L), 0, 100, BufferOverflow.DROP_OLDEST)
    val progressFlow: SharedFlow<Pair<Long, Long>> = progressTracker.getFlow()

    lateinit var widgetId: String
    /**
     * No replay, so a late subscriber misses earlier URLs; the 100-slot buffer with DROP_OLDEST
     * means tryEmit never suspends and drops the oldest entry when full.
     */
    private val mutableEntryIdEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val entryIdEvents: SharedFlow<String> = mutableEntryIdEvents.asSharedFlow()
    private val mutableContentEvents = MutableSharedFlow<SourceType>(
        replay = 0,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val contentEvents: SharedFlow<SourceType> = mutableContentEvents.asSharedFlow()

    var autoPlay: Boolean = false
    var trackingData: AdsConfigType.InternalTrackingData? = null
    var isLive: Boolean = false
    var isPrepared: Boolean = false

    /**
     * Until this is true, updateControls shows the play button as playing with interaction
     * disabled.
     */
    internal val isReady = AtomicBoolean(false)
    internal val statusLive = MutableLiveData<Status>()
    internal val instanceId = UUID.randomUUID().toString()

    protected val mutableSettings = MutableStateFlow<Settings<*>>(EmptySingletonState)
    val settings = mutableSettings

    /**
     * While true, updatePlayState always pauses, whatever it is asked.
     */
    private val mutableForcePaused = MutableStateFlow(false)
    private val forcePaused = mutableForcePaused

    /**
     * Example: position 30000 with duration 60000 gives 50. With (0, 0), the division is 0/0,
     * which is NaN and maps to 0. A positive position over duration 0 is Infinity, which
     * roundToInt turns into Int.MAX_VALUE and min caps at 100.
     */
    internal fun getProgressPercent(): Int {
        val percentage = (progressTracker.value.first.toDouble() / getDuration()) * 100
        return min(
            (if (percentage.isNaN()) 0.0 else percentage).roundToInt(),
            100
        )
    }

    internal fun basePrepareMediaFor(
        playable: BlazePlayableItem?,
        isForced: Boolean = false,
        restorePosition: Boolean = false
    ) {
        // A null playable leaves every state untouched.
        if (playable == null) return

        runCatching {
            // Stops an image timer so it cannot keep emitting progress for the previous item.
            playbackJob?.cancel()

            // The same item without isForced only resumes, keeping its listeners and position. The
            // return leaves the whole method, because runCatching is inline.
            if (playable == getCurrentPlayable() && !isForced) {
                updatePlayState(true)
                return
            }

            // The resume position is read here, before the progress reset below can zero it.
            val resumePos = if (restorePosition) {
                progressTracker.value.first
            } else 0L

            mutablePlayerState.value = InitialState(playable)
            // Detaches every listener and cancels the holder's jobs so that callbacks bound to the
            // old item stop firing; startPlayable attaches new ones.
            playerHolder?.let {
                it.bufferListener?.let { l -> it.player.removeListener(l) }
                it.bufferListener = null

                it.volumeListener?.let { l -> it.player.removeListener(l) }
                it.volumeListener = null

                it.positionListener?.let { l -> it.player.removeListener(l) }
                it.progressJob?.cancel()
                it.positionListener = null
                it.progressJob = null

                it.playbackJob?.cancel()
                it.playbackJob = null

                it.analyticsListener?.let { l -> it.player.removeListener(l) }
                it.analyticsListener = null

                it.errorListener?.let { l -> it.player.removeListener(l) }
                it.errorListener = null

                it.stateListener?.let { l -> it.player.removeListener(l) }
                it.stateListener = null
            }

            val isRecreating = playable == getCurrentPlayable()
            // When the check holds and restorePosition is set, the player is only paused and its
            // progress kept; otherwise it is stopped and progress returns to (0, 0).
            if (isRecreating && restorePosition) {
                updatePlayState(false)
            } else {
                playerHolder?.player?.stop()
                progressTracker.emitValue(Pair(0L, 0L))
            }
            mutableHasStarted.value = false
            mutablePlaybackState.value = PendingAction.STATE_IDLE

            // startPlayable reads the resumePos carried here as the starting position for
            // setMediaItem.
            mutablePlayerState.value = ReadyToPrepareUI(playable, resumePos)
        }.onFailure { globalThrowableCatcher.invoke(it, null) }
    }

    /**
     * Clearing the flag alone does not guarantee playback; updatePlayState still requires autoPlay
     * and the ReadyToPlay state.
     */
    internal open fun forceResumePlayer(isForced: Boolean = true) {
        mutableForcePaused.value = false
        updatePlayState(true)
    }

    internal open fun forcePausePlayer(isForced: Boolean = true) {
        mutableForcePaused.value = true
        updatePlayState(false)
    }

    internal fun getCurrentPlayable(): BlazePlayableItem? =
        when (val state = mutablePlayerState.value) {
            is InitialState -> state.playable
            is ReadyToPrepareUI -> state.playable
            is ReadyToPlay -> state.playable
            null -> null
        }

    /**
     * JvmName keeps this getter's JVM signature from clashing with the getCurrentPlayable() method
     * above.
     */
    internal val currentPlayable: BlazePlayableItem?
        @JvmName("currentPlayableItem") get() = getCurrentPlayable()

    /**
     * This is the second element of the progress pair, 0 until a duration has been emitted.
     */
    internal fun getDuration() = progressTracker.value.second

    /** Full teardown of the player holder. */
    internal fun release() {
        mutableErrorLive.value = null

        runCatching {
            playerHolder?.let { holder ->
                runCatching {
                    holder.player.release()
                    holder.playbackJob?.cancel()
                }.onFailure { globalThrowableCatcher.invoke(it, null) }
            }
            playerHolder = null
        }.onFailure { globalThrowableCatcher.invoke(it, null) }

        // The button is reset to playing with interaction disabled, the same value updateControls
        // posts when the player isn't ready.
        controlsState.postValue(PlayerPlayButtonState(true, false))
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the items shared through PlayerCache whenever this ViewModel is cleared.
        PlayerCache.items.clear()
    }

    internal fun startPlayable(playable: BlazePlayableItem) {
        // Proceeds only from ReadyToPrepareUI; ui is captured here so startingPositionMs survives
        // the state change below.
        val ui = mutablePlayerState.value as? ReadyToPrepareUI ?: return

        // Ignores a call for a playable other than the one just prepared.
        if (getCurrentPlayable() != playable) return
        mutablePlayerState.value = ReadyToPlay(playable)

        // Listeners and a media item are set up only for video; image and unknown content go
        // straight to updatePlayState.
        if (getCurrentPlayable()?.content is VideoData) {
            // Each listener is set up in its own runCatching so a failure leaves the others
            // attached, and each old listener is removed before the new one is added, so none is
            // registered twice.
            runCatching {
                playerHolder?.apply {
                    bufferListener?.let { player.removeListener(it) }
                    bufferListener =
                        BufferListener(
                            playable,
                            this,
                            SetFlagTrueAction(this@PlayerViewModel)
                        )
                    player.addListener(bufferListener!!)
                }
            }.onFailure { globalThrowableCatcher.invoke(it, null) }

            runCatching {
                playerHolder?.apply {
                    volumeListener?.let { player.removeListener(it) }
                    volumeListener =
                        MediaItemPlayingListener(
                            playable,
                            this,
                            PlayingChangedCallback(this@PlayerViewModel)
                        )
                    player.addListener(volumeListener!!)
                }
            }.onFailure { globalThrowableCatcher.invoke(it, null) }

            runCatching {
                playerHolder?.apply {
                    playbackJob?.cancel()
                    // The holder's job runs on the main dispatcher, separate from this class's
                    // image timer job.
                    playbackJob = BlazeSDK.dispatchOnMain(
                        block = PlayableCoroutine(this, playable, PositionAction(this@PlayerViewModel))
                    )
                }
            }.onFailure { globalThrowableCatcher.invoke(it, null) }

            runCatching {
                playerHolder?.apply {
                    positionListener?.let { player.removeListener(it) }
                    progressJob?.cancel()
                    progressJob = null

                    positionListener =
                        PlaybackListener(playable, this, EndAction(this@PlayerViewModel))
                    player.addListener(positionListener!!)
                }
            }.onFailure { globalThrowableCatcher.invoke(it, null) }

            runCatching {
                playerHolder?.apply {
                    analyticsListener?.let { player.removeListener(it) }
                    analyticsListener =
                        MomentsPlayerListener(
                            playable,
                            this,
                            ReasonPostingLambda(this@PlayerViewModel)
                        )
                    player.addListener(analyticsListener!!)
                }
            }.onFailure { globalThrowableCatcher.invoke(it, null) }

            runCatching {
                playerHolder?.apply {
                    errorListener?.let { player.removeListener(it) }
                    errorListener =
                        MediaPlayerErrorListener(
                            playable,
                            this,
                            PlaybackEndAction(this@PlayerViewModel)
                        )
                    player.addListener(errorListener!!)
                }
            }.onFailure { globalThrowableCatcher.invoke(it, null) }

            runCatching {
                playerHolder?.apply {
                    stateListener?.let { player.removeListener(it) }
                    stateListener =
                        PlaybackEndListener(
                            playable,
                            this,
                            MetadataAction(this@PlayerViewModel)
                        )
                    player.addListener(stateListener!!)
                }
            }.onFailure { globalThrowableCatcher.invoke(it, null) }

            playerHolder?.let { wrapper ->
                val startPos = ui.startingPositionMs
                // The when must be exhaustive over the content type; only video yields a URL, so
                // only video gets a media item.
                val url = when (val content = playable.content) {
                    is VideoData -> content.urlString
                    is ImageSource,
                    is UnknownContent -> null
                }
                url?.let { uri ->
                    MediaItem.Builder()
                        .setMediaId(playable.id)
                        .setUri(uri)
                        .build()
                }?.let { mediaItem ->
                    wrapper.player.setMediaItem(mediaItem, startPos)
                    wrapper.player.prepare()
                }
            }
            // A positive start means playback is resuming mid-item, so the item counts as already
            // started.
            if (ui.startingPositionMs > 0) {
                mutableHasStarted.value = true
            }
        }

        // Runs for every content type; for images this is what starts the progress timer.
        updatePlayState(true)
    }

    internal fun updatePlayState(shouldPlay: Boolean) {
        runCatching {
            // Any one condition pauses. Example: with autoPlay false, even updatePlayState(true)
            // pauses and cancels the image timer.
            if (!autoPlay || !shouldPlay || forcePaused.value) {
                playbackJob?.cancel()
                playerHolder?.let { holder ->
                    runCatching { holder.player.pause() }
                        .onFailure { globalThrowableCatcher.invoke(it, null) }
                }
                return
            }

            // Before ReadyToPlay, a play request is dropped without pausing anything.
            if (playerState.value !is ReadyToPlay) return
            val current = getCurrentPlayable()?.content

            when (current) {
                is VideoData -> {
                    playerHolder?.let { holder ->
                        runCatching {
                            holder.player.play()
                        }.onFailure { globalThrowableCatcher.invoke(it, null) }
                    }
                }
                is ImageSource,
                is UnknownContent -> {}
                null -> {}
            }

            // startProgressTracking is called for every content type, but it only starts a timer
            // for images.
            startProgressTracking()
        }.onFailure { globalThrowableCatcher.invoke(it, null) }

    }

    /**
     * Volume 0 mutes and 1 restores full volume. The muted value is posted even when there is no
     * player holder.
     */
    internal fun setMuted(isMuted: Boolean) {
        runCatching {
            if (isMuted) {
                playerHolder?.let { holder ->
                    runCatching { holder.player.setVolume(0f) }
                        .onFailure { globalThrowableCatcher.invoke(it, null) }
                }
            } else {
                playerHolder?.let { holder ->
                    runCatching { holder.player.setVolume(1f) }
                        .onFailure { globalThrowableCatcher.invoke(it, null) }
                }
            }
            this.isMutedLive.postValue(isMuted)
        }.onFailure { th -> globalThrowableCatcher.invoke(th, null) }
    }

    // Image content has no player reporting progress, so it is advanced here.
    private fun startProgressTracking() {
        runCatching {
            playbackJob?.cancel()
            // Counting from the current progress lets a paused image resume. Example: a 3000 ms
            // image paused at 1200 resumes with ticks at 1300, 1400 and so on up to 3000, 18 ticks
            // in all.
            var elapsedMs: Long = progressTracker.value.first

            getCurrentPlayable()?.content?.takeIf { it is ImageSource }?.let { content ->
                playbackJob = safeViewModelScopeIO {
                    val durationMs = (content as ImageSource).duration.toLong()
                    // Steps are 100 ms, so a duration that isn't a multiple of 100 overshoots.
                    // Example: with 3050, the last tick emits 3100.
                    while (currentCoroutineContext().isActive && elapsedMs < durationMs) {
                        delay(100)
                        elapsedMs += 100
                        progressTracker.emitValue(Pair(elapsedMs, durationMs))
                    }
                    // An image's page ends when its time is up, as a video's does at its end.
                    if (currentCoroutineContext().isActive) mutablePlaybackState.value = PendingAction.ENDED
                }
            }
        }.onFailure { globalThrowableCatcher.invoke(it, null) }
    }

    /**
     * Cases are checked in order, so forcePaused wins over live, buffering and readiness.
     */
    internal fun updateControls() {
        runCatching {
            val state = if (forcePaused.value) {
                PlayerPlayButtonState(isPlaying = false, isUserInteractionEnabled = true)
            } else when {
                isLive -> {
                    // With no earlier value, copy yields null and nothing is posted below.
                    controlsState.value?.copy(isUserInteractionEnabled = false)
                }

                playbackState.value == PendingAction.STATE_BUFFERING -> {
                    PlayerPlayButtonState(true, false)
                }

                playerState.value !is ReadyToPlay -> {
                    PlayerPlayButtonState(true, false)
                }

                !isReady.get() -> {
                    PlayerPlayButtonState(true, false)
                }

                else -> {
                    // A missing holder counts as not playing.
                    val isPlaying = playerHolder?.isPlaying ?: false
                    PlayerPlayButtonState(isPlaying, true)
                }
            }
            if (state != null) {
                controlsState.postValue(state)
            }
        }.onFailure { globalThrowableCatcher.invoke(it, null) }
    }

    /**
     * Image content emits its own URL on entryIdEvents. Video emits its loadingImageUrl when
     * present, then its source details on contentEvents. tryEmit never suspends here, because both
     * flows drop their oldest entry when full.
     */
    internal fun emitPlayableEvents(playableItem: BlazePlayableItem) {
        when (val content = playableItem.content) {
            is ImageSource -> {
                mutableEntryIdEvents.tryEmit(content.urlString)
            }
            is VideoData -> {
                content.loadingImageUrl?.let {
                    mutableEntryIdEvents.tryEmit(it)
                }
                // The content is matched again here, but it is always VideoData in this branch, so
                // the else case yields null only to satisfy the when.
                val videoSource = when (val current = playableItem.content) {
                    is VideoData -> {
                        SourceType.VideoSourceType(
                            urlString = current.urlString,
                            bitrate = current.bitRate,
                            fileSize = current.fileSize,
                        )
                    }
                    else -> null
                }

                videoSource?.let { mutableContentEvents.tryEmit(it) }
            }
            is UnknownContent -> {}
        }
    }
}
