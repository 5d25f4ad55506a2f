/*
 * Overlays custom playback controls on an ImaVideoView and forwards each VideoPlayerInterface
 * method to that view. setVideoView must run before any control is used, because the forwarding
 * methods dereference videoInterface with !!. Once a view is attached, a player callback polls
 * position and duration about once a second and passes them to updateVideoPosition. That method
 * switches between a seekable layout and a live layout. Touches and play() show the controls, and
 * one shared coroutine hides them after about three idle seconds.
 */
package com.belravel.nba.mobile.video.chromecast

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton

import com.belravel.common.android.ui.hide
import com.belravel.nba.mobile.video.ima.ImaVideoView
import com.belravel.nba.mobile.video.ima.VideoPlayerInterface
import com.belravel.nba.mobileapp.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegularVideoControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = -1,
) : FrameLayout(context, attrs, defStyleAttrs), VideoPlayerInterface {

    /**
     * Views are resolved lazily on first access, which comes after init has inflated the layout;
     * the !! makes a missing id fail at that first access.
     */
    private val play: ImageView by lazy { findViewById<ImageView>(R.id.play_button)!! }
    private val seekBar: SeekBar by lazy { findViewById<SeekBar>(R.id.video_progress)!! }
    private val seekBarCurrentPositionText: TextView by lazy { findViewById<TextView>(R.id.video_current_time)!! }
    private val seekBarVideoDuration: TextView by lazy { findViewById<TextView>(R.id.video_duration)!! }
    private val skipForward: ImageView by lazy { findViewById<ImageView>(R.id.skip_button_forward)!! }
    private val skipPrevious: ImageView by lazy { findViewById<ImageView>(R.id.skip_button_back)!! }
    private val ff: ImageView by lazy { findViewById<ImageView>(R.id.skip_button_ff)!! }
    private val rew: ImageView by lazy { findViewById<ImageView>(R.id.skip_button_rewind)!! }
    private val mute: ImageView by lazy { findViewById<ImageView>(R.id.mute_button)!! }
    private val cast: MediaRouteButton by lazy { findViewById<MediaRouteButton>(R.id.fragment_video_player_cast_button)!! }
    val rotateScreenButton: ImageView by lazy { findViewById<ImageView>(R.id.video_full_screen_button)!! }
    private val rootLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.videoContoller_layout)!! }
    private val liveText: TextView by lazy { findViewById<TextView>(R.id.live_video_text)!! }
    private val liveIndicator: ImageView by lazy { findViewById<ImageView>(R.id.live_video_indicator)!! }

    /**
     * Volume restored when unmuting; the 0.5 default applies if the player starts at volume 0 and
     * mute is pressed first.
     */
    private var mutedVolume = 0.5f

    /**
     * Wall-clock time in milliseconds after which the controls hide; each activation moves it 3000
     * ms ahead.
     */
    private var controlExpiryTime = 0L
    /**
     * Hide coroutine, or null when none is running, which keeps at most one hide loop alive.
     */
    private var appearDissapear: Job? = null
    private val fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out)

    internal var videoInterface: ImaVideoView? = null

    /**
     * Throws if setVideoView has not attached a view yet.
     */
    override fun isPlaying(): Boolean = videoInterface!!.isPlaying

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become children of this layout and the lazy
        // findViewById lookups can resolve them.
        inflater.inflate(R.layout.chromecast_video_controls, this, true)

        cast.hide()

        play.setOnClickListener { togglePlayPause() }
        skipForward.setOnClickListener {
            // Skipping forward seeks straight to the full duration, which is the end of the video.
            seekTo(getDuration())
        }
        skipPrevious.setOnClickListener { seekTo(0) }
        // Fast forward and rewind move 30 seconds, expressed in milliseconds as seekTo expects.
        ff.setOnClickListener { seekTo(getCurrentPosition() + 30000) }
        rew.setOnClickListener { seekTo(getCurrentPosition() - 30000) }
        mute.setOnClickListener {
            // A volume of exactly 0 counts as muted. For example, at volume 0.8 a press stores 0.8
            // and sets 0, and the next press restores 0.8.
            if (volume == 0f) {
                volume = mutedVolume
                mute.setImageResource(com.belvolio.membershipportal.R.drawable.quantum_ic_volume_up_white_36)
            } else {
                mutedVolume = volume
                volume = 0f
                mute.setImageResource(com.belvolio.membershipportal.R.drawable.quantum_ic_volume_off_white_36)
            }
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Seek bar units are seconds, because updateVideoPosition sets max to the
                    // duration in seconds, so progress is scaled to milliseconds. Polling updates
                    // arrive with fromUser false and therefore never trigger a seek.
                    videoInterface?.seekTo(progress * 1000)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        rotateScreenButton.setOnClickListener {
            // Requires the view's context to be an Activity; the cast throws otherwise.
            val activity = context as Activity
            // Any requested orientation other than portrait, including unspecified, switches to
            // portrait.
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                rotateScreenButton.setImageResource(com.belvolio.membershipportal.R.drawable.exo_controls_fullscreen_exit)
            } else {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                rotateScreenButton.setImageResource(com.belvolio.membershipportal.R.drawable.exo_controls_fullscreen_enter)
            }
        }
    }

    companion object {
        // Positions are in seconds; a non-positive duration is treated as a live stream.
        private fun updateVideoPosition(controls: RegularVideoControls, position: Int, duration: Int) {
            // A duration of zero or less hides every seek-related control and shows the live
            // indicator instead.
            val visibility = if (duration <= 0) View.GONE else View.VISIBLE
            controls.rew.visibility = visibility
            controls.ff.visibility = visibility
            controls.seekBar.visibility = visibility
            controls.seekBarCurrentPositionText.visibility = visibility
            controls.seekBarVideoDuration.visibility = visibility
            controls.skipForward.visibility = visibility
            controls.skipPrevious.visibility = visibility

            val liveVisibility = if (duration <= 0) View.VISIBLE else View.GONE
            controls.liveIndicator.visibility = liveVisibility
            controls.liveText.visibility = liveVisibility
            // Text and progress are updated when duration is at least 0, so a duration of exactly
            // 0 still sets them. With position 125 and duration 3600 the labels read "02:05" and
            // "60:00"; minutes are never folded into hours.
            if (duration >= 0) {
                controls.seekBar.progress = position
                controls.seekBar.max = duration
                val min = String.format("%02d", position / 60)
                val seconds = String.format("%02d", position % 60)
                controls.seekBarCurrentPositionText.text = "$min:$seconds"

                val durMin = String.format("%02d", duration / 60)
                val durSeconds = String.format("%02d", duration % 60)
                controls.seekBarVideoDuration.text = "$durMin:$durSeconds"
            }
        }
    }

    /**
     * Any touch re-arms the hide timer, and the event is still passed on to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        activateControls()
        return super.onTouchEvent(event)
    }

    private fun activateControls() {
        if (rootLayout.visibility != View.VISIBLE) {
            rootLayout.visibility = View.VISIBLE
        }

        // Only the expiry time moves forward here; an already running hide loop picks up the new
        // value on its next check.
        controlExpiryTime = System.currentTimeMillis() + 3000
        // The loop checks once a second, so the controls hide between about 3 and 4 seconds after
        // the last activation.
        if (appearDissapear == null) {
            appearDissapear = GlobalScope.launch(Dispatchers.Main) {
                while (controlExpiryTime > System.currentTimeMillis()) {
                    delay(1000)
                }
                // The fade animation starts first and the layout is then set INVISIBLE; clearing
                // the job lets the next activation start a new loop.
                rootLayout.startAnimation(fadeOut)
                rootLayout.visibility = View.INVISIBLE
                appearDissapear = null
            }
        }
    }

    fun setVideoView(videoView: ImaVideoView) {
        // The view's own controls are turned off so that only this overlay responds.
        videoView.disableControlls()
        videoInterface = videoView
        videoView.addPlayerCallback(object : VideoPlayerInterface.PlayerCallback {
            // Progress polling job, or null when it is not running; the guard in onPlay uses it to
            // prevent duplicate loops.
            var job: Job? = null

            init {
                // Starts polling immediately if the view is already playing, because no onPlay
                // event would arrive for that playback.
                if (videoView.isPlaying) {
                    onPlay()
                }
            }

            override fun onPlay() {
                if (job == null) {
                    job = GlobalScope.launch(Dispatchers.Main) {
                        delay(1000)
                        // Polling continues through pauses and stops only when exoPlayer becomes
                        // null; resetting job lets a later onPlay restart it.
                        while (videoView.exoPlayer != null) {
                            updateProgress()
                            delay(1000)
                        }
                        job = null
                    }
                }
                play.setImageResource(com.belvolio.membershipportal.R.drawable.cast_ic_mini_controller_pause)
            }

            fun updateProgress() {
                var position = videoView.currentPosition
                // Milliseconds are converted to whole seconds by integer division, because the
                // seek bar and the labels work in seconds.
                position = position / 1000
                var duration = videoInterface!!.duration
                duration /= 1000

                updateVideoPosition(this@RegularVideoControls, position, duration)
            }

            override fun onPrepared() {
                // Refreshes the labels once preparation finishes, so the duration appears before
                // playback starts.
                updateProgress()
            }

            override fun onCompleted() {
            }

            override fun onError() {
            }
        })
    }


    private fun togglePlayPause() {
        // Chooses the action from the attached player's current state, not from the icon that is
        // shown.
        if (isPlaying) {
            pause()
        } else {
            play()
        }
    }

    /**
     * Playing also shows the controls, which starts the auto-hide countdown; pausing does not.
     */
    override fun play() {
        videoInterface!!.play()
        play.setImageResource(com.belvolio.membershipportal.R.drawable.cast_ic_mini_controller_pause)
        activateControls()
    }

    override fun pause() {
        videoInterface!!.pause()
        play.setImageResource(com.belvolio.membershipportal.R.drawable.cast_ic_mini_controller_play)
    }

    override fun getCurrentPosition(): Int {
        return videoInterface!!.currentPosition
    }

    /**
     * The position is in milliseconds and is passed through unchanged.
     */
    override fun seekTo(videoPositionMilis: Int) {
        videoInterface!!.seekTo(videoPositionMilis)
    }

    override fun getDuration(): Int {
        return videoInterface!!.duration
    }

    override fun stopPlayback() {
        videoInterface!!.stopPlayback()
    }

    override fun setVideoPath(videoUrl: String) {
        videoInterface!!.setVideoPath(videoUrl)
    }

    override fun setVideoURI(originalUrl: Uri, mimeType: String) {
        videoInterface!!.setVideoURI(originalUrl, mimeType)
    }

    /**
     * Reads and writes go directly to the player; the mute toggle depends on this value.
     */
    var volume: Float
        get() = videoInterface!!.volume
        set(volume) {
            videoInterface!!.volume = volume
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

}
