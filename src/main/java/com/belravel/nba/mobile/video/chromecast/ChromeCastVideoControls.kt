/*
 * Renders an on-screen control bar for cast playback and forwards every VideoPlayerInterface call
 * to a ChromeCastVideoPlayerController that setVideoView builds around an ImaVideoView and the
 * cast button. Most members dereference that controller with !!, so setVideoView must run before
 * touches, playback calls or reads of isCasting. Touches and casting changes call
 * activateControls, which sets an expiry time that a single main-thread coroutine polls before
 * fading the controls out. A position subscription feeds the seek bar and time labels, and it
 * swaps between seekable controls and a live indicator depending on whether the duration is
 * positive.
 */
package com.belravel.nba.mobile.video.chromecast

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.mediarouter.app.MediaRouteButton
import com.squareup.picasso.Picasso
import com.belravel.common.android.model.MediaItem
import com.belravel.nba.mobile.video.ima.ImaVideoView
import com.belravel.nba.mobile.video.ima.VideoPlayerInterface
import com.belravel.nba.mobileapp.R
import java.net.MalformedURLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Chromecast controls implement video control/playback UI interface 
 */
class ChromeCastVideoControls(c: Context, attr: AttributeSet?, style: Int) :
    FrameLayout(c, attr, style), VideoPlayerInterface {

    constructor(c: Context, attr: AttributeSet?) : this(c, attr, -1)

    constructor(c: Context) : this(c, null)

    /**
     * Each view is looked up on first use, which comes after the inflate in init; !! throws if the
     * inflated layout lacks the id.
     */
    private val captions: ImageView by lazy { findViewById<ImageView>(R.id.captions_button)!! }
    private val play: ImageView by lazy { findViewById<ImageView>(R.id.play_button)!! }
    private val seekBar: SeekBar by lazy { findViewById<SeekBar>(R.id.video_progress)!! }
    private val seekBarCurrentPositionText: TextView by lazy { findViewById<TextView>(R.id.video_current_time)!! }
    private val seekBarVideoDuration: TextView by lazy { findViewById<TextView>(R.id.video_duration)!! }
    private val skip_forward: ImageView by lazy { findViewById<ImageView>(R.id.skip_button_forward)!! }
    private val skip_previous: ImageView by lazy { findViewById<ImageView>(R.id.skip_button_back)!! }
    private val ff: ImageView by lazy { findViewById<ImageView>(R.id.skip_button_ff)!! }
    private val rew: ImageView by lazy { findViewById<ImageView>(R.id.skip_button_rewind)!! }
    private val mute: ImageView by lazy { findViewById<ImageView>(R.id.mute_button)!! }
    private val cast: MediaRouteButton by lazy { findViewById<MediaRouteButton>(R.id.fragment_video_player_cast_button)!! }
    private val rotateScreenButton: ImageView by lazy { findViewById<ImageView>(R.id.video_full_screen_button)!! }
    private val rootLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.videoContoller_layout)!! }
    private val castingDefaultImage: ImageView by lazy { findViewById<ImageView>(R.id.casting_default_image)!! }
    private val liveText: TextView by lazy { findViewById<TextView>(R.id.live_video_text)!! }
    private val liveIndicator: ImageView by lazy { findViewById<ImageView>(R.id.live_video_indicator)!! }
    /**
     * The first read resolves through videoInterface, so reading it before setVideoView throws;
     * once read it stays bound to that first controller's LiveData.
     */
    val isCasting: LiveData<Boolean> by lazy { videoInterface!!.isCasting }
    private val fadeOut: Animation

    private var videoInterface: ChromeCastVideoPlayerController? = null
    private var appearDissapear: Job? = null
    /**
     * Wall-clock millis at which the hide loop fades the controls; Long.MAX_VALUE keeps them up
     * while casting.
     */
    private var controlExpiryTime: Long = 0
    /**
     * Volume restored on unmute; 0.5 is used if the first tap finds the volume already at zero.
     */
    private var mutedVolume: Float = 0.5F

    init {
        // Inflation must come first, because the lazy view lookups below run while the listeners
        // are attached.
        LayoutInflater.from(c).inflate(R.layout.chromecast_video_controls, this, true)
        captions.setOnClickListener {
            videoInterface?.apply {
                // Flips the controller's flag and then redraws the icon from it; with no
                // controller yet, nothing flips and the button stays hidden.
                subtitlesEnabled = !subtitlesEnabled
            }
            refreshCaptions()
        }

        play.setOnClickListener {
            togglePlayPause()
        }

        skip_forward.setOnClickListener {
            seekTo(duration)
        }

        skip_previous.setOnClickListener {
            seekTo(0)
        }

        ff.setOnClickListener {
            // Jumps are in milliseconds and are not clamped here, e.g. rewinding from 10000 asks
            // for -20000.
            seekTo(currentPosition + 30000)
        }

        rew.setOnClickListener {
            seekTo(currentPosition - 30000)
        }

        mute.setOnClickListener {
            // Zero volume counts as muted: muting 0.8 stores 0.8 in mutedVolume and sets 0, and
            // the next tap restores 0.8.
            if (volume == 0F) {
                volume = mutedVolume
                mute.setImageResource(com.belvolio.membershipportal.R.drawable.quantum_ic_volume_up_white_36)
            } else {
                mutedVolume = volume
                volume = 0F
                mute.setImageResource(com.belvolio.membershipportal.R.drawable.quantum_ic_volume_off_white_36)
            }
        }

        seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            /* This method is called every time a seek bar's progress changes. */
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags seek; progress set by the position subscription has fromUser false,
                // so it does not loop back into a seek. Progress is in seconds, so 90 becomes
                // 90000 ms.
                if (fromUser) {
                    videoInterface?.seekTo(progress * 1000)
                }
            }

            /* This method is called when the user starts dragging the seek bar's thumb. */
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            /* This method is called when the user stops dragging the seek bar's thumb. */
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        rotateScreenButton.setOnClickListener {
            // Requires the context to be an Activity; any orientation other than portrait,
            // including unspecified, switches to portrait.
            if ((context as Activity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                (context as Activity).requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                rotateScreenButton.setImageResource(R.drawable.fullscreen_icon)
            } else {
                (context as Activity).requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                rotateScreenButton.setImageResource(R.drawable.fullscreen_icon)
            }
        }
        
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
    }


    /**
     * Any touch reaches activateControls, which reads the controller's casting state.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        activateControls()
        return super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        // The loop runs in GlobalScope, so it is cancelled here, and the field is cleared so a
        // later activation starts a fresh loop.
        appearDissapear?.cancel()
        appearDissapear = null
        super.onDetachedFromWindow()
    }

    fun isCastConnected(): Boolean {
        // Throws if the controller is unset or its casting LiveData has no value yet.
        return videoInterface!!.isCasting.value!!
    }

    private fun activateControls() {
        
        // -1 keeps the controls visible for as long as the video is being cast
        val timeout = if (isCastConnected()) -1 else 3000
        
        if (rootLayout!!.visibility != View.VISIBLE)
            rootLayout.visibility = View.VISIBLE

        // A 3000 ms timeout at time T gives an expiry of T+3000; casting gives Long.MAX_VALUE,
        // which the loop never passes.
        controlExpiryTime =
            if (timeout == -1) {
                Long.MAX_VALUE
            } else {
                System.currentTimeMillis() + timeout
            }

        // Only one loop runs, and later calls just push the expiry forward. A touch at 0 then at
        // 2500 moves the expiry to 5500, and because the loop checks once a second the hide lands
        // at about 6000.
        if (appearDissapear == null) {
            appearDissapear = GlobalScope.launch(Dispatchers.Main) {
                while (controlExpiryTime > System.currentTimeMillis()) {
                    delay(1000)
                }
                rootLayout.startAnimation(fadeOut)
                rootLayout.visibility = View.INVISIBLE
                // Clearing the job lets the next activation launch a new hide loop.
                appearDissapear = null
            }
        }

        refreshCaptions()
    }

    @Throws(MalformedURLException::class)
    fun setMediaItem(mediaItem: MediaItem) {
        // Title, description and the full image URL go to the controller, while the local
        // placeholder image uses the feature URL, which is loaded only when non-empty.
        videoInterface!!.title = mediaItem.title
        videoInterface!!.videoDescription = mediaItem.description
        videoInterface!!.videoFeatureImageUrl = mediaItem.fullImageUrl
        if (!TextUtils.isEmpty(mediaItem.featureImageUrl)) {
            Picasso.get().load(mediaItem.featureImageUrl).into(castingDefaultImage)
        }
    }

    fun setVideoView(videoView: ImaVideoView) {
        // Turns off the IMA view's own controls; the controller wraps that view together with this
        // layout's cast button.
        videoView.disableControlls()
        videoInterface = ChromeCastVideoPlayerController(context as AppCompatActivity, cast, videoView)
        // Observed with the Activity's lifecycle. Each change shows or hides the placeholder image
        // and re-runs activateControls, so the timeout is recomputed for the new casting state.
        isCasting.observe(context as AppCompatActivity) {
            castingDefaultImage.visibility =
                if (it!!) View.VISIBLE else View.GONE
            activateControls()
        }

        videoInterface!!.subscribeToVideoPosition {
            // Both values are whole seconds, e.g. 125400 ms gives 125.
            val videoPositionSeconds = it / 1000
            val videoDurationSeconds = videoInterface!!.duration / 1000

            // The captions button starts hidden and is revealed on the first tick after subtitles
            // become available.
            if (captions.visibility == View.INVISIBLE) {
                if (videoInterface?.subtitlesAvailable == true) {
                    refreshCaptions()
                }
            }

            // A duration of zero or less is treated as a live stream: the seek controls are hidden
            // and the live indicator and text are shown instead.
            var hide_if_hls =
                if (videoDurationSeconds <= 0) View.GONE else View.VISIBLE

            rew.visibility = hide_if_hls
            ff.visibility = hide_if_hls
            seekBar.visibility = hide_if_hls
            seekBarCurrentPositionText.visibility = hide_if_hls
            seekBarVideoDuration.visibility = hide_if_hls
            skip_forward.visibility = hide_if_hls
            skip_previous.visibility = hide_if_hls

            var hide_if_non_hls =
                if (videoDurationSeconds <= 0) View.VISIBLE else View.GONE

            liveIndicator.visibility = hide_if_non_hls
            liveText.visibility = hide_if_non_hls

            // For 125 seconds, 125/60 = 2 and 125%60 = 5, so the label reads "02:05".
            if (videoDurationSeconds >= 0) {
                seekBar.progress = videoPositionSeconds
                seekBar.max = videoDurationSeconds

                val curMinutes = String.format("%02d", videoPositionSeconds / 60)
                val curSeconds = String.format("%02d", videoPositionSeconds % 60)

                seekBarCurrentPositionText.text = "$curMinutes:$curSeconds"

                val durMinutes = String.format("%02d", videoDurationSeconds / 60)
                val durSeconds = String.format("%02d", videoDurationSeconds % 60)

                seekBarVideoDuration.text = "$durMinutes:$durSeconds"

            }

            true
        }
    }

    private fun refreshCaptions() {
        // With no controller or no subtitles, the icon is cleared and hidden; otherwise a white
        // icon means enabled and a grey one means disabled.
        if (videoInterface?.subtitlesAvailable != true) {
            captions.setImageResource(0)
            captions.visibility = View.INVISIBLE
        } else {
            if (videoInterface?.subtitlesEnabled == true) {
                captions.setImageResource(com.belvolio.membershipportal.R.drawable.quantum_ic_closed_caption_white_36)
                captions.visibility = View.VISIBLE
            } else {
                captions.setImageResource(com.belvolio.membershipportal.R.drawable.quantum_ic_closed_caption_grey600_36)
                captions.visibility = View.VISIBLE
            }
        }
    }

    private fun togglePlayPause() {
        // Chooses the action from the controller's current state rather than from the button icon.
        if (videoInterface!!.isPlaying) {
            pause()
        } else {
            play();
        }
    }

    /**
     * Passes straight through to the controller; the mute listener reads and writes the volume
     * through here.
     */
    var volume: Float
        get() = videoInterface!!.volume
        set(value) {
            videoInterface!!.volume = value
        }

    override fun play() {
        videoInterface!!.play()
        play.setImageResource(com.belvolio.membershipportal.R.drawable.cast_ic_mini_controller_play)
        // Playing re-shows the controls and restarts the hide timeout; pausing does not.
        activateControls()
    }

    override fun pause() {
        videoInterface!!.pause()
        play.setImageResource(com.belvolio.membershipportal.R.drawable.cast_ic_mini_controller_play)
    }

    override fun isPlaying(): Boolean {
        return videoInterface!!.isPlaying()
    }

    override fun getCurrentPosition(): Int {
        return videoInterface!!.currentPosition
    }

    override fun seekTo(videoPositionMilis: Int) {
        videoInterface!!.seekTo(videoPositionMilis)
    }

    override fun getDuration(): Int {
        return videoInterface!!.duration
    }

    override fun stopPlayback() {
        videoInterface!!.stopPlayback()
    }

    /**
     * Returns Nothing, so setVideoPathUnsupported never completes normally and any code after a
     * call to this method is unreachable.
     */
    override fun setVideoPath(videoUrl: String): Nothing =
        videoInterface!!.setVideoPathUnsupported(videoUrl)
    
    override fun setVideoURI(originalUrl: Uri, mimeType: String) {
        videoInterface!!.setVideoURI(originalUrl, mimeType)
    }

    override fun removeAllPlayerCallbacks() {
        videoInterface!!.removeAllPlayerCallbacks()
    }

    override fun addPlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        videoInterface!!.addPlayerCallback(callback)
    }

    override fun removePlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        videoInterface!!.removePlayerCallback(callback)
    }

    /**
     * Hands the URL, its MIME type and a start position to the controller, whose castVideo takes
     * the position as a Long.
     */
    fun castVideo(url: String, mimeType: String, position: Long) {
        videoInterface!!.castVideo(url, mimeType, position)
    }

    /**
     * Adds another position listener on the controller besides the one setVideoView registers for
     * the seek bar.
     */
    fun subscribeToVideoPosition(callback: (position: Int) -> Boolean) {
        videoInterface!!.subscribeToVideoPosition(callback)
    }

}
