/*
 * Wraps an ExoPlayer inside a PlayerView and gives it a VideoView-like API through
 * VideoPlayerInterface: play, pause, seekTo, setVideoURI and MediaController hookup. The player is
 * built lazily by initExo on the first setVideoURI or seekTo. Its state listener turns ExoPlayer
 * state changes into the registered PlayerCallbacks and the legacy MediaPlayer listeners. The
 * hasPreparedCurrentUrl and isSeeking flags are set by the public methods and cleared by that
 * listener. While shouldHandleOwnLifecycle is true, the view releases the player when the hosting
 * activity stops or a second after detaching, and pauses on activity pause.
 */
package com.belravel.nba.mobile.video.ima

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.CaptioningManager
import android.widget.MediaController
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.ReplaceWith

class ImaVideoView(
    val c: Context,
    attr: AttributeSet?,
    style: Int
) : PlayerView(c, attr, style), VideoPlayerInterface {
    /**
     * External controller attached by setMediaController; it is shown on each touch-down.
     */
    private var controller: MediaController? = null
    /**
     * Callback built by setMediaController; when a newer controller replaces the current one, it
     * is removed from callbacks.
     */
    private var controllercallback: VideoPlayerInterface.PlayerCallback? = null

    init {
        setBackgroundColor(Color.BLACK)

        // Unwrap to the hosting activity so its lifecycle can be observed
        var context = c
        // Walks down the wrapper chain until it reaches a FragmentActivity or a context that is
        // not a wrapper; if no activity is found, no lifecycle observer is registered below.
        while (context !is FragmentActivity && context is ContextWrapper) {
            context = context.baseContext
        }

        // Runs on the main dispatcher after construction and shows the subtitle view only when the
        // system captioning setting is enabled.
        GlobalScope.launch(Dispatchers.Main) {
            val captionManager =
                c.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
            subtitleView?.visibility =
                if (captionManager.isEnabled) View.VISIBLE else View.GONE
        }

        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                GlobalScope.launch(Dispatchers.Main) {
                    // Waits one second and then re-checks attachment, so a view that is detached
                    // and re-attached within that second keeps its player.
                    delay(1000)
                    if ((!isAttachedToWindow) && shouldHandleOwnLifecycle)
                        release()
                }
            }
        })

        if (context is FragmentActivity) {
            // Both handlers read shouldHandleOwnLifecycle when the event fires, so the flag can
            // still be changed after construction.
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onStop() {
                    if (shouldHandleOwnLifecycle) {
                        release()
                    }
                }
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    if (shouldHandleOwnLifecycle) {
                        pause()
                    }
                }
            })
        }
    }

    constructor(c: Context, attr: AttributeSet?) : this(
        c,
        attr,
        -1
    )
    constructor(c: Context) : this(c, null)

    /**
     * Null until initExo runs and set back to null by release; only this class can assign it.
     */
    var exoPlayer: SimpleExoPlayer? = null
        private set
    /**
     * Set by seekTo and cleared by the next READY state, which then fires onSeekCompleteListener,
     * or by pause, which drops that notification.
     */
    private var isSeeking = false

    /**
     * When false, neither detaching nor activity events touch the player; the host must call pause
     * and release itself.
     */
    var shouldHandleOwnLifecycle: Boolean = true

    @Deprecated("please use #addPlayerCallback instead")
    var onCompletionListener: MediaPlayer.OnCompletionListener? = null
    var onSeekCompleteListener: MediaPlayer.OnSeekCompleteListener? = null
    @Deprecated("please use #addPlayerCallback instead")
    var onPreparedListener: MediaPlayer.OnPreparedListener? = null

    private var uri: Uri? = null
    private var mimeType = ""
    private var callbacks = ArrayList<VideoPlayerInterface.PlayerCallback>()

    /**
     * Starts true so that a READY state with no URI set fires no onPrepared; setVideoURI sets it
     * to false so the first READY for each new URI fires onPrepared exactly once.
     */
    private var hasPreparedCurrentUrl = true

    /**
     * Cross-protocol redirects let an http URL that redirects to https, or the reverse, still
     * load; the player is bound to this view and starts paused.
     */
    private fun initExo() {
        val mediaSourceFactory = DefaultMediaSourceFactory(
            DefaultDataSourceFactory(c,
                DefaultHttpDataSource.Factory().apply {
                    setAllowCrossProtocolRedirects(true)
                }
            )
        )
        exoPlayer = SimpleExoPlayer.Builder(c).setMediaSourceFactory(mediaSourceFactory).build().apply {
            this@ImaVideoView.player = this
            playWhenReady = false

            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_READY) {
                        if (isSeeking) {
                            isSeeking = false
                            onSeekCompleteListener?.onSeekComplete(null)
                        }


                        // Later READY states for the same URI, for example after rebuffering, do
                        // not repeat onPrepared.
                        if (!hasPreparedCurrentUrl) {
                            hasPreparedCurrentUrl = true
                            callbacks.forEach {
                                it.onPrepared()
                            }
                            onPreparedListener?.onPrepared(null)
                        }
                        // Fires on every READY state while playback is requested, so recovering
                        // from a buffering stall also emits onPlay.
                        if (exoPlayer!!.playWhenReady) {
                            callbacks.forEach {
                                it.onPlay()
                            }
                        }
                    } else if (state == Player.STATE_ENDED) {
                        callbacks.forEach {
                            it.onCompleted()
                        }
                        onCompletionListener?.onCompletion(null)
                    }
                }
            })
        }
    }

    fun getSubtitlesAvailable(): Boolean {
        // Returns false when there is no player; it is true only while cues are shown at the
        // current position, not whenever a subtitle track exists.
        return (exoPlayer?.currentCues?.cues?.size ?: -1) > 0
    }

    var subtitlesEnabled: Boolean
        get() {
            // Reports the subtitle view's visibility, not whether any subtitle track is available.
            return this.getSubtitleView()?.visibility == View.VISIBLE

        }
        set(value) {
            this.getSubtitleView()?.apply {
                visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    /**
     * After this call, play and pause do nothing until setVideoURI or seekTo builds a new player.
     */
    fun release() {
        pause()
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Turns off the built-in PlayerView controls so that an external MediaController is the only
     * one in use.
     */
    fun disableControlls() {
        setControllerHideOnTouch(true)
        controllerAutoShow = false
        useController = false
        hideController()
    }

    fun start() {
        play()
    }

    override fun play() {
        exoPlayer?.apply {
            // onPlay is sent here only when playback goes from paused to playing while already
            // READY; otherwise the state listener sends it once READY is reached.
            if (playbackState == Player.STATE_READY) {
                if (!playWhenReady) {
                    callbacks.forEach {
                        it.onPlay()
                    }
                }
            }
        }
        exoPlayer?.playWhenReady = true
    }

    override fun isPlaying(): Boolean {
        return runOnUIThread {
            exoPlayer?.isPlaying == true
        }

    }

    override fun pause() {
        // Clearing the flag means a seek still pending when pause is called never triggers
        // onSeekCompleteListener.
        isSeeking = false
        exoPlayer?.playWhenReady = false
    }

    fun setVideoURI(url: Uri) {

        setVideoURI(url, "")
    }

    override fun setVideoURI(
        url: Uri,
        mimeType: String,
    ) {
        Log.e("VIDEOURI", "set[$mimeType]: $url")
        var mType = mimeType
        // HLS aliases are normalised, so for example "video/m3u" becomes
        // MimeTypes.APPLICATION_M3U8 and ExoPlayer picks its HLS source.
        if (mType == "application/x-mpegurl" || mType == "application/vnd.apple.mpegurl" || mType== "video/m3u") {
            mType = MimeTypes.APPLICATION_M3U8
        }

        if (exoPlayer == null) {
            initExo()
        }

        // Reset before loading so that the next READY state counts as preparation of this URI.
        hasPreparedCurrentUrl = false
        if (mType.isNotEmpty()) {
            exoPlayer!!.apply {
                setMediaItem(
                    MediaItem.Builder()
                        .setUri(url)
                        .setMimeType(mType)
                        .build()
                )
                prepare()
            }
        } else {
            // With no type given, a GET on the IO dispatcher reads the Content-Type header and, if
            // one is present, calls this method again on the main thread with that type; if the
            // header is absent or the request throws, the player is never prepared for this URL.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val conn = URL(url.toString()).openConnection() as HttpURLConnection
                    conn.requestMethod = "GET"
                    conn.setInstanceFollowRedirects(true)
                    conn.connect()
                    val updatedMimeType = conn.getHeaderField("Content-Type")
                    if (updatedMimeType != null) {
                        launch(Dispatchers.Main) {
                            setVideoURI(url,
                            updatedMimeType)
                        }
                    }
                } catch (e: IOException) {
                    Log.e("VIDEOURI", "content type request failed: $url", e)
                }
            }
        }
        // Stored so that seekTo can reload the same media after release.
        uri = url
        this.mimeType = mType
    }


    override fun addPlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        callbacks.add(callback)
    }

    override fun removePlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        callbacks.remove(callback)
    }

    override fun removeAllPlayerCallbacks() {
        callbacks.clear()
    }

    /**
     * Stops and then releases, so exoPlayer is null afterwards.
     */
    override fun stopPlayback() {
        exoPlayer?.apply {
            stop()
        }
        release()
    }

    var volume: Float
        get() {
            // Reads 0 and ignores writes when no player exists.
            return exoPlayer?.volume ?: 0.0f
        }
        set(value) {
            exoPlayer?.volume = value
        }

    override fun getCurrentPosition(): Int {
        return runOnUIThread {
            exoPlayer?.currentPosition?.toInt() ?: 0
        }

    }
    override fun getDuration(): Int {
        return runOnUIThread {
            // Live streams and a missing player both report -1 rather than a length.
            if (exoPlayer?.isCurrentWindowLive == true) {
                -1
            } else {
                exoPlayer?.duration?.toInt() ?: -1
            }
        }
    }


    @Deprecated("use SetVideoUri instead", ReplaceWith("SetVideoUri"))
    override fun setVideoPath(videoUrl: String) {
        val uri = Uri.parse(videoUrl)
        setVideoURI(uri)
    }

    fun isPaused(): Boolean {
        // True when there is no player, or when it is READY and not playing; buffering, idle and
        // ended states give false.
        return exoPlayer == null || (exoPlayer!!.playbackState == Player.STATE_READY && !isPlaying())
    }

    override fun seekTo(videoPosition: Int) {
        // If the player was released, it is rebuilt with autoplay on and the last URI is reloaded
        // with its stored type; an empty stored type starts the Content-Type lookup again.
        isSeeking = true
        if (exoPlayer == null) {
            initExo()
            exoPlayer!!.playWhenReady = true

            uri?.apply {
                setVideoURI(this, mimeType)
            }
        }
        exoPlayer?.seekTo(videoPosition.toLong())
    }

    /**
     * Any previous controller is hidden, disabled and has its callback removed before the new one
     * is bound to the mediaPlayer adapter.
     */
    fun setMediaController(controller: MediaController) {
        disableControlls()
        this.controller?.apply {
            hide()
            setEnabled(false)
            controllercallback?.apply {
                removePlayerCallback(this)
            }
        }

        this.controller = controller.apply {
            setMediaPlayer(mediaPlayer)
        }

        // Enables the controller on the first onPrepared and then unregisters itself.
        val cb = object : VideoPlayerInterface.PlayerCallback {
            override fun onPlay() {}
            override fun onError() {}
            override fun onCompleted() {}
            override fun onPrepared() {
                controller.setEnabled(true)
                removePlayerCallback(this)
            }

        }

        this.controllercallback = cb
    }

    /**
     * Adapter that forwards MediaController calls to this view; pausing and seeking in both
     * directions are always reported as allowed.
     */
    private val mediaPlayer: MediaController.MediaPlayerControl =
        object : MediaController.MediaPlayerControl {
            override fun start() {
                this@ImaVideoView.play()
            }

            override fun pause() {
                this@ImaVideoView.pause()
            }

            override fun getDuration(): Int {
                return this@ImaVideoView.getDuration()
            }

            override fun getCurrentPosition(): Int {
                return this@ImaVideoView.getCurrentPosition()
            }

            override fun seekTo(pos: Int) {
                this@ImaVideoView.seekTo(pos)
            }

            override fun isPlaying(): Boolean {
                return this@ImaVideoView.isPlaying()
            }

            override fun getBufferPercentage(): Int {
                // Returns 0 for both values when no player exists.
                return this@ImaVideoView.exoPlayer?.bufferedPercentage ?: 0
            }

            override fun canPause(): Boolean {
                return true
            }

            override fun canSeekBackward(): Boolean {
                return true
            }

            override fun canSeekForward(): Boolean {
                return true
            }

            override fun getAudioSessionId(): Int {
                return this@ImaVideoView.exoPlayer?.audioSessionId ?: 0
            }
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        event.apply {
            if (action == MotionEvent.ACTION_DOWN) {
                // Shows the controller on touch-down, and the event still goes to PlayerView's own
                // handling.
                controller?.show()
            }

        }
        return super.onTouchEvent(event)
    }
    /**
     * On the main thread the block runs directly; from any other thread, runBlocking holds the
     * caller until the main dispatcher has run the block and returned its value.
     */
    private fun <T> runOnUIThread(block: () -> T): T {
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            return runBlocking(Dispatchers.Main) {
                block()
            }
        }
    }
}
