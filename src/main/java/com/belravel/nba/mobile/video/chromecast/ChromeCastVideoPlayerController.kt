/*
 * Wraps a local ImaVideoView and a Google Cast remote media client behind VideoPlayerInterface,
 * sending each playback call to the receiver while isCasting is true and to the local view
 * otherwise. The constructor sets up a MediaSessionHelper whose transport listeners use the same
 * routing. It also makes the cast button follow cast state, and it listens for session changes so
 * playback moves between device and receiver at the current position. setVideoURI must run before
 * a session starts for anything to be cast, because it stores the url and mimeType the session
 * listener reads. One main-thread coroutine polls position once a second for the registered
 * subscribers, and the activity's ON_DESTROY removes the cast listeners and cancels that
 * coroutine.
 */
package com.belravel.nba.mobile.video.chromecast

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.belravel.common.android.ui.hide
import com.belravel.common.android.util.config.BaseConfig
import com.belravel.nba.mobile.video.ima.ImaVideoView
import com.belravel.nba.mobile.video.ima.VideoPlayerInterface
import com.belravel.nba.mobileapp.R
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the activity for lifecycle observers and resources, the route button whose visibility
 * follows cast state, and the local view used whenever no cast session is active.
 */
class ChromeCastVideoPlayerController(
    private val act: AppCompatActivity,
    private val castButton: MediaRouteButton,
    private val videoView: ImaVideoView
) : VideoPlayerInterface {

    /**
     * Backing source of isCasting, initialised to false, so the many isCasting.value!! reads below
     * never see null. It is written with postValue in the constructor and castVideo, and
     * synchronously in onSessionStarting and onSessionEnded.
     */
    private val isCastingPriv = MutableLiveData<Boolean>(false)
    val isCasting: LiveData<Boolean> = isCastingPriv

    /**
     * Null when Chromecast is disabled in BaseConfig; later uses either go through ?. or sit
     * inside an enabled check before using !!.
     */
    private val castContext: CastContext? =
        if (BaseConfig.CHROMECAST_ENABLED) {
            CastContext.getSharedInstance(act)
        }
        else {
            null
        }

    private val mediaSessionHelper: MediaSessionHelper

    /**
     * Position callbacks polled once a second by subscribeToVideoPosition; a callback that returns
     * false is dropped. The init block adds the completion check first.
     */
    private val subscribers: ArrayList<(Int) -> Boolean> = ArrayList()

    /**
     * Latch so onCompleted fires once per completion; the completion subscriber clears it on any
     * tick where neither completion condition holds.
     */
    private var completionReported = false

    init {
        mediaSessionHelper = MediaSessionHelper(act).apply {
            title = "Video"
            artist = act.getString(R.string.app_name)

            // Acts only on the receiver, and only when it is not already playing, buffering or
            // loading, so a repeated play from the media session does not reissue play mid-load.
            playListener = {
                remoteMediaClient?.run {
                    if (playerState != MediaStatus.PLAYER_STATE_PLAYING &&
                        playerState != MediaStatus.PLAYER_STATE_BUFFERING &&
                        playerState != MediaStatus.PLAYER_STATE_LOADING) {
                        play()
                    }
                }
            }
            // Goes through the controller's own pause so it reaches the receiver or the local view
            // according to isCasting.
            pauseListener = {
                this@ChromeCastVideoPlayerController.pause()
            }
            stopListener = {
                remoteMediaClient?.run {
                    stop()
                }
            }
            // Skipping forward seeks to the full duration, which the completion subscriber counts
            // as finished once the polled position equals that duration.
            skipForwardListener = {
                seekTo(getDuration())
            }
            skipBackwardListener = {
                seekTo(0)
            }
        }

        // Binds the button to the cast route chooser; this runs even when Chromecast is disabled,
        // and the button is hidden just below in that case.
        CastButtonFactory.setUpMediaRouteButton(act.applicationContext, castButton)

        // True only if a connected session already exists, e.g. when the activity is recreated
        // during a cast. Because postValue delivers later on the main thread, reads of
        // isCasting.value in the rest of this constructor still see false.
        isCastingPriv.postValue(castContext?.sessionManager?.currentSession?.isConnected ?: false)

        if (!BaseConfig.CHROMECAST_ENABLED) {
            castButton.hide()
        } else {
            // Hides the button while no cast devices are found and shows it for any other cast
            // state.
            val castStateListener = CastStateListener { state ->
                if (state == CastState.NO_DEVICES_AVAILABLE) {
                    castButton.visibility = View.GONE
                } else {
                    if (BaseConfig.CHROMECAST_ENABLED) {
                        castButton.visibility = View.VISIBLE
                    }
                }
            }
            castContext!!.addCastStateListener(castStateListener)
            // Unregisters on destroy so the shared CastContext stops holding a listener that
            // references this activity's button.
            act.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    castContext!!.removeCastStateListener(castStateListener)
                }
            })
        }

        if (BaseConfig.CHROMECAST_ENABLED) {
            // Start and resume events hand playback to the receiver through castStarted; start
            // failure, ending, resume failure and suspension hand it back to the local view
            // through castEnded.
            val sessionListener = object : SessionManagerListener<Session> {
                    // Called on session start, resume and resumed. It casts nothing until
                    // setVideoURI has set url and mimeType. Playback carries over at
                    // the local position only when the local view is playing or paused; otherwise
                    // the cast starts from the beginning.
                    private fun castStarted() {
                        isCastingPriv.postValue(true)
                        // isCasting has already been posted as true, so an early return here
                        // leaves the flag set with nothing loaded on the receiver.
                        val url = url ?: return
                        val mimeType = mimeType ?: return
                        if(videoView.isPlaying || videoView.isPaused()) {
                            castVideo(url.toString(), mimeType, videoView.currentPosition.toLong())
                        }
                        else {
                            castVideo(url.toString(), mimeType);
                        }
                        // The local view is paused after the load request so the video does not
                        // play on both device and receiver.
                        videoView.pause()
                    }

                    private fun castEnded() {
                        isCastingPriv.postValue(false)
                        // The receiver's position is read before local playback resumes. It falls
                        // back to -1 when there is no client, and only positive values seek. For
                        // example, a receiver at 42000 ms makes the local view seek to 42000 and
                        // play, while 0 or -1 resumes at the local position.
                        val loc = remoteMediaClient?.approximateStreamPosition?.toInt() ?: -1
                        if (loc > 0) {
                            videoView.seekTo(loc)
                        }
                        videoView.play()
                    }

                    override fun onSessionStarting(session: Session) {
                        // Set synchronously so routing methods treat the device as casting at
                        // once; castStarted posts true again later.
                        isCastingPriv.value = true
                    }

                    override fun onSessionStarted(session: Session, s: String) {
                        castStarted()
                    }

                    override fun onSessionStartFailed(session: Session, error: Int) {
                        castEnded()
                    }

                    override fun onSessionEnding(session: Session) {
                        // The handoff runs here rather than in onSessionEnded, while the session's
                        // remote client can still be queried for its position; onSessionEnded only
                        // clears the flag.
                        castEnded()
                    }

                    override fun onSessionEnded(session: Session, error: Int) {
                        isCastingPriv.value = false
                    }

                    override fun onSessionResuming(session: Session, s: String) {
                        castStarted()
                    }

                    override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
                        castStarted()
                    }

                    override fun onSessionResumeFailed(session: Session, error: Int) {
                        castEnded()
                    }

                    override fun onSessionSuspended(session: Session, reason: Int) {
                        // A suspended session is handled like an ended one; a later resume runs
                        // castStarted again, which asks the receiver to load or resume.
                        castEnded()
                    }
                }
            castContext!!.sessionManager.addSessionManagerListener(sessionListener)
            act.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    castContext!!.sessionManager.removeSessionManagerListener(sessionListener)
                }
            })
        }

        // GlobalScope is not tied to the activity, so the poller job is cancelled here and
        // cleared, letting a later subscribe start a fresh one.
        act.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                videoPositionSubscriber?.cancel()
                videoPositionSubscriber = null
            }
        })


        // Completion check run on every position tick. It fires onCompleted once on every registered
        // callback when a positive duration is reached, or when casting, not playing, and the
        // receiver went idle because the item finished, and again only after that state clears.
        // It returns true on both paths, so it is never removed.
        subscribers.add { pos ->
            val IS_NON_LIVE_NBA_STREAM = duration > 0 && pos == duration
            // True when the receiver sits idle because its item finished and the controller is
            // casting and not playing.
            val isReadyToPlayNewStream = isCasting.value == true && !isPlaying && remoteMediaClient?.playerState == MediaStatus.PLAYER_STATE_IDLE && remoteMediaClient?.idleReason == MediaStatus.IDLE_REASON_FINISHED
            val CHROMECAST_BETWEEN_STREAMS = isReadyToPlayNewStream

            // Example: with a duration of 600000 and a polled position of 600000, the first tick
            // fires onCompleted and sets the latch. Later ticks at the same position do nothing,
            // and a tick after seeking back to 0 clears the latch.
            if (!IS_NON_LIVE_NBA_STREAM && !CHROMECAST_BETWEEN_STREAMS) {
                completionReported = false
                true
            }
            else {
                if (!completionReported) {
                    completionReported = true
                    // Iterates a copy so a callback can add or remove callbacks during onCompleted
                    // without disturbing the loop.
                    ArrayList<VideoPlayerInterface.PlayerCallback>(callBacks).forEach {
                        it.onCompleted()
                    }
                }
                true
            }
        }
    }


    override fun setVideoPath(videoPath: String) {
        setVideoPathUnsupported(videoPath)
    }

    /**
     * Mirrors the media session title; empty values are ignored, so the "Video" default from init
     * stays until a real title is set.
     */
    var title: String
        get() {
            return mediaSessionHelper.title
        }
        set(value) {
            if (!TextUtils.isEmpty(value)) {
                mediaSessionHelper.title = value
            }
        }

    /**
     * Mirrors the media session artist, whose default is the app name; empty values are ignored.
     */
    var videoDescription: String
        get() {
            return mediaSessionHelper.artist
        }
        set(value) {
            if (!TextUtils.isEmpty(value)) {
                mediaSessionHelper.artist = value
            }
        }

    @Deprecated(message = "call setVideoUri instead")
    fun setVideoPathUnsupported(videoUrl: String): Nothing {
        TODO("deprecated call setVideoUri instead")
    }

    private val callBacks = ArrayList<VideoPlayerInterface.PlayerCallback>()

    /**
     * A non-empty value is passed to the media session as a java.net.URL, whose constructor throws
     * MalformedURLException for a string without a known protocol.
     */
    var videoFeatureImageUrl: String? = null
        set(value) {
            field = value
            if (!TextUtils.isEmpty(value)) {
                mediaSessionHelper.setBackgroundUrl(URL(value!!))
            }
        }

    /**
     * Resolved on every access, so it follows the current cast session; it is null when Chromecast
     * is disabled or no session exists.
     */
    private val remoteMediaClient: RemoteMediaClient?
        get() = castContext?.sessionManager?.currentCastSession?.remoteMediaClient

    /**
     * Reports subtitles as off while casting; the setter still writes to the local view either
     * way.
     */
    var subtitlesEnabled: Boolean
    get() {
        return if (isCasting.value!!) {
            false
        }
        else {
            videoView.subtitlesEnabled
        }
        }
    set(value) {
            videoView.subtitlesEnabled = value
        }

    val subtitlesAvailable: Boolean
        get() {
            return if (isCasting.value!!) {
                false
            }
            else {
                videoView.getSubtitlesAvailable()
            }
        }

    fun castVideo(url: String, mimeType: String, position: Long = 0) {
        // Example: "video/m3u" is sent to the receiver as "application/x-mpegURL", while any other
        // MIME type passes through unchanged.
        val contentType = if(mimeType == "video/m3u") {
                "application/x-mpegURL"
        }
        else {
                mimeType
        }

        // Casting is marked before the client check, so the call sets the flag even when it
        // returns because no session exists.
        isCastingPriv.postValue(true)
        @SuppressLint("RestrictedApi") val remoteMediaClient =
            remoteMediaClient ?: return
        // If the receiver is active and already has this url as its content id, it is just
        // resumed. If it has a different item, that item is stopped before the new load.
        @SuppressLint("RestrictedApi")
        if (remoteMediaClient.playerState != MediaStatus.PLAYER_STATE_IDLE &&
            remoteMediaClient.playerState != MediaStatus.PLAYER_STATE_UNKNOWN
        ) {
            if (url == remoteMediaClient.currentItem?.media?.contentId) {
                remoteMediaClient.play()
                return
            } else {
                remoteMediaClient.stop()
            }
        }

        // The same title, subtitle and image go under both Android media-session keys and Cast
        // keys, and title and description are copied into the media session helper.
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        if (!TextUtils.isEmpty(title)) {
            movieMetadata.putString("android.media.metadata.TITLE", title)
            movieMetadata.putString(MediaMetadata.KEY_TITLE, title)
            mediaSessionHelper.title = title
        }
        if(!TextUtils.isEmpty(videoDescription)) {
            movieMetadata.putString("android.media.metadata.DISPLAY_SUBTITLE", videoDescription)
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, videoDescription)
            mediaSessionHelper.artist = videoDescription
        }
        if (!TextUtils.isEmpty(videoFeatureImageUrl)) {
            val image640x360 = videoFeatureImageUrl!!
            movieMetadata.putString("android.media.metadata.ALBUM_ART_URI", image640x360)
            movieMetadata.putString("android.media.metadata.ART_URI", image640x360)
            movieMetadata.putString("android.media.metadata.DISPLAY_ICON_URI", image640x360)
            movieMetadata.addImage(WebImage(Uri.parse(image640x360)))
        }

        val mediaInfo = MediaInfo.Builder(url).apply {
            setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            setContentType(contentType)
            setMetadata(movieMetadata)
            // A stream duration is sent only when the duration is known and positive.
            if (duration > 0) {
//            MediaInfo Builder #setStreamDuration takes a Long
                setStreamDuration(duration.toLong())
            }
        }.build()
        // A positive position uses the MediaLoadOptions overload so playback starts there;
        // otherwise the item loads from the start with autoplay.
        if (position > 0) {
            remoteMediaClient.load(
                mediaInfo,
                MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .setPlayPosition(position)
                    .build()
            )
        } else {
            remoteMediaClient.load(
                MediaLoadRequestData.Builder()
                    .setMediaInfo(mediaInfo)
                    .setAutoplay(true)
                    .build()
            )
        }
    }

    /**
     * While casting, play runs castVideo again with the stored url, which resumes the same item or
     * loads it from the start. url and mimeType must have been set through setVideoURI first.
     */
    override fun play() {
        if (isCasting.value!!) {
            @SuppressLint("RestrictedApi")
            castVideo(url!!.toString(), mimeType!!)
        } else {
            videoView.play()
        }
    }

    override fun pause() {
        if (isCasting.value!!) {
            @SuppressLint("RestrictedApi") val remoteMediaClient =
                remoteMediaClient ?: return
            @SuppressLint("RestrictedApi") remoteMediaClient.pause()
        } else {
            videoView.pause()
        }
    }

    /**
     * While casting, this falls back to the local position when no remote client is available.
     */
    override fun getCurrentPosition(): Int {
        return if (isCasting.value!!) {
            val remoteMediaClient = remoteMediaClient
            remoteMediaClient?.approximateStreamPosition?.toInt() ?: videoView.currentPosition
        } else {
            videoView.currentPosition
        }
    }

    /**
     * The resume state is left unchanged, so a paused receiver stays paused after the seek.
     */
    override fun seekTo(videoPosition: Int) {
        if (isCasting.value!!) {
            val remoteMediaClient = remoteMediaClient
            remoteMediaClient?.seek(
                MediaSeekOptions.Builder()
                    .setPosition(videoPosition.toLong())
                    .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED)
                    .build()
            )
        } else {
            videoView.seekTo(videoPosition)
        }
    }

    override fun getDuration(): Int {
        return if (isCasting.value!!) {
            val remoteMediaClient = remoteMediaClient
            remoteMediaClient?.streamDuration?.toInt() ?: videoView.duration
        } else {
            videoView.duration
        }
    }

    /**
     * While casting, the getter reads the receiver's stream volume and falls back to the local
     * view. Setting applies the value to the receiver, if there is one, and to the local view
     * alike.
     */
    var volume : Float = 0.5f
        get() {
            if(isCasting.value!!) {
                return remoteMediaClient?.mediaStatus?.streamVolume?.toFloat() ?: videoView.volume
            }
            else {
                return videoView.volume
            }
        }
        set(value) {
            field = value
            remoteMediaClient?.setStreamVolume(value.toDouble())
            videoView.volume = value
        }


    /**
     * The local view is always stopped; the receiver is stopped too only while casting.
     */
    override fun stopPlayback() {
        if (isCasting.value == true) {
            val remoteMediaClient = remoteMediaClient
            remoteMediaClient?.stop()
        }
        videoView.stopPlayback()
    }

    override fun isPlaying(): Boolean {
        return if (isCasting.value!!) {
            val remoteMediaClient = remoteMediaClient
            remoteMediaClient?.isPlaying ?: videoView.isPlaying
        } else {
            videoView.isPlaying
        }
    }

    /**
     * Stores the url and MIME type for later session starts and play(); while casting it loads on
     * the receiver and still prepares the local view.
     */
    override fun setVideoURI(videoUrl: Uri, mimeType: String) {
        url = videoUrl
        this.mimeType = mimeType
        if (isCasting.value == true) {
            castVideo(videoUrl.toString(), mimeType)
        }
        videoView.setVideoURI(videoUrl, mimeType)
    }

    /**
     * Callbacks are kept here for the completion subscriber and also registered on the local view
     * for its own events.
     */
    override fun addPlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        callBacks.add(callback)
        videoView.addPlayerCallback(callback)
    }

    override fun removePlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        callBacks.remove(callback)
        videoView.removePlayerCallback(callback)
    }

    override fun removeAllPlayerCallbacks() {
        videoView.removeAllPlayerCallbacks()
    }

    private var videoPositionSubscriber: Job? = null
    /**
     * Only one poller job runs at a time; later subscribers join the running loop. The loop clears
     * its own job reference when the list empties, so the next subscribe starts a new one. It runs
     * on Main, so callbacks may touch views.
     */
    fun subscribeToVideoPosition(callback: (Int) -> Boolean) {
        subscribers.add(callback)
        if(videoPositionSubscriber == null) {
            videoPositionSubscriber = GlobalScope.launch(Dispatchers.Main) {
                while (true) {
                    if (subscribers.size <= 0) {
                        videoPositionSubscriber = null
                        break
                    }
                    delay(1000)
                    // Snapshot of the subscriber list is iterated each tick; a callback returning
                    // false is removed. The loop exits once the list is empty or is cancelled when
                    // the activity is destroyed; the constructor's completion subscriber always
                    // returns true, so until then the poller keeps running on the main thread.
                    val it = ArrayList(subscribers).iterator()
                    while (it.hasNext()) {
                        val sub = it.next()
                        // The position is queried again for each subscriber rather than once per
                        // tick, and any false return removes that subscriber from the live list.
                        if (!sub.invoke(getCurrentPosition())) {
                            subscribers.remove(sub)
                        }
                    }
                }
            }
        }
    }

    /**
     * Set only by setVideoURI; read by castStarted and play.
     */
    private var mimeType: String? = null

    private var url: Uri? = null
}
