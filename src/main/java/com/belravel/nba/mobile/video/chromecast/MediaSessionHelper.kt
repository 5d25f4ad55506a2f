/*
 * Keeps one MediaSessionCompat that publishes metadata (title, artist, duration, artwork) and
 * playback state to system media controls, and turns transport commands into calls on optional
 * listener lambdas. Each metadata property's setter rebuilds and republishes all metadata, and
 * currentPosition and isPlaying rebuild the playback state. A callback runs its listener and then
 * updates isPlaying, which republishes the state; if that listener is null, neither happens.
 * Artwork can be fetched from a URL on the IO dispatcher and assigned on the main dispatcher. The
 * init block creates the session and publishes the initial defaults.
 */
package com.belravel.nba.mobile.video.chromecast

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.graphics.drawable.toBitmap
import com.belravel.nba.mobileapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.URL

class MediaSessionHelper(context: Context) {
    /**
     * Assigned only in init; this works because property initializers above do not run the custom
     * setters, so resetMetaData is never called before the session exists.
     */
    val mediaSession: MediaSessionCompat
    val token: MediaSessionCompat.Token
        get() = mediaSession.sessionToken

    /**
     * Each listener is optional; a null listener also leaves isPlaying unchanged when its command
     * arrives.
     */
    var pauseListener: (() -> Unit)? = null
    var playListener: (() -> Unit)? = null
    var stopListener: (() -> Unit)? = null
    var skipForwardListener: (() -> Unit)? = null
    var skipBackwardListener: (() -> Unit)? = null
    /**
     * Setting title and then artist builds and sends the full metadata twice, once per setter.
     */
    var title: String = "title"
        set(value) {
            field = value
            resetMetaData()
        }
    var artist: String = "artist"
        set(value) {
            field = value
            resetMetaData()
        }
    var duration: Long = 1000
        set(value) {
            field = value
            resetMetaData()
        }
    /**
     * Defaults to the app icon drawable rendered to a bitmap at construction time.
     */
    var background: Bitmap = context.resources.getDrawable(R.drawable.app_icon, context.theme).toBitmap()
        set(value) {
            field = value
            resetMetaData()
        }
    /**
     * The position is sent as is in the next playback state; no clamping against duration is done.
     */
    var currentPosition: Long = 0
        set(value) {
            field = value
            resetPlaybackState()
        }
    var isPlaying = true
        set(value) {
            field = value
            resetPlaybackState()
        }

    /**
     * Returns the launched Job; an IOException during the fetch leaves the current background
     * unchanged.
     */
    fun setBackgroundUrl(url: URL) = GlobalScope.launch(Dispatchers.IO) {
        val drawable = try {
            val conn = url.openConnection()
            // decodeStream returns null for undecodable data, in which case no background is
            // assigned.
            BitmapFactory.decodeStream(conn.getInputStream())
        } catch (e: IOException) {
            null
        } ?: return@launch
        // Switching to Main means the setter, and so the metadata update, runs on the main thread.
        launch(Dispatchers.Main) {
            background = drawable
        }
    }

    private fun resetMetaData() {
        // Title and artist go under both the standard keys and the cast metadata keys, while
        // duration is only written under the cast key.
        val metaData = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            putString("com.google.android.gms.cast.metadata.TITLE", title)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, artist)
            putString("com.google.android.gms.cast.metadata.ARTIST", artist)
            putString("com.google.android.gms.cast.metadata.ALBUM_ARTIST", artist)
            putLong("com.google.android.gms.cast.metadata.SECTION_DURATION", duration)
            putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, background)
        }.build()
        mediaSession.setMetadata(metaData)
    }

    private fun resetPlaybackState() {
        // The advertised actions are the same whatever the state; only PLAYING or PAUSED, the
        // position and a 1.0 speed vary.
        val playbackState = PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_PLAY_PAUSE
                        or PlaybackStateCompat.ACTION_PLAY
                        or PlaybackStateCompat.ACTION_PAUSE
                        or PlaybackStateCompat.ACTION_STOP
                        or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            )
            .setState(
                if (isPlaying) PlaybackStateCompat.STATE_PLAYING
                    else PlaybackStateCompat.STATE_PAUSED,
                currentPosition,
                1.0f
            )
            .setBufferedPosition(3000)
            .build()
        mediaSession.setPlaybackState(playbackState)
    }

    init {
        // The session is also marked active again at the end of init, after the initial metadata
        // and state are published.
        mediaSession = MediaSessionCompat(context, "mama mia").apply {
            setActive(true)
            setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                    or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
            setCallback(object : MediaSessionCompat.Callback() {
                    override fun onPause() {
                        super.onPause()
                        // keep the session active while paused
                        this@apply.setActive(true)
                        // With a listener set, it runs first, then isPlaying = false republishes
                        // the state as PAUSED at the current position.
                        pauseListener?.also {
                            it()
                            isPlaying = false
                        }
                    }

                    override fun onPlay() {
                        super.onPlay()
                        this@apply.setActive(true)
                        playListener?.also {
                            it()
                            isPlaying = true
                        }
                    }

                    override fun onStop() {
                        super.onStop()
                        // Stop deactivates the session; a later onPlay marks it active again.
                        this@apply.setActive(false)
                        stopListener?.also {
                            it()
                            isPlaying = false
                        }
                    }

                    // Skipping in either direction assumes playback continues, so the state
                    // becomes PLAYING.
                    override fun onSkipToNext() {
                        super.onSkipToNext()
                        skipForwardListener?.also {
                            it()
                            isPlaying = true
                        }
                    }

                    override fun onSkipToPrevious() {
                        super.onSkipToPrevious()
                        skipBackwardListener?.also {
                            it()
                            isPlaying = true
                        }
                    }
            })
        }

        // With the defaults, this publishes title "title", artist "artist", duration 1000 and a
        // PLAYING state at position 0.
        resetMetaData()
        resetPlaybackState()
        mediaSession.setActive(true)
    }
}
