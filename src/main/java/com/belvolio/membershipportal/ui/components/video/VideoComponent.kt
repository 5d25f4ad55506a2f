/*
 * Plays one video from a content entry in an ExoPlayer view. Binding creates the player and
 * attaches it to the layout's player view with the next, previous, rewind and fast-forward buttons
 * hidden. It then observes the view model's state and posts a Video built from the entry URL; each
 * state value replaces the media item and prepares it. onDestroy releases the player if one was
 * made.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.belvolio.membershipportal.ui.components.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.belvolio.membershipportal.data.contentful.entries.VideoEntry
import com.belvolio.membershipportal.databinding.ComponentVideoBinding
import com.belvolio.membershipportal.ui.components.core.Component
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext

class VideoComponent(
    private val videoEntry: VideoEntry
) : Component<ViewBinding>() {

    // Keyed by the entry id so every video component gets its own view model
    private val viewModel: VideoViewModel by lazy {
        resolveViewModel(
            VideoViewModel::class,
            viewModelStore,
            key = videoEntry.id,
            extras = CreationExtras.Empty,
            scope = GlobalContext.get().scopeRegistry.rootScope
        )
    }

    /**
     * Assigned only in setupPlayer, when the component is bound.
     */
    lateinit var exoPlayer: SimpleExoPlayer

    private fun ComponentVideoBinding.setupPlayer() {
        exoPlayer = SimpleExoPlayer.Builder(root.context).build()

        videoPlayerView.player = exoPlayer
        videoPlayerView.setShowNextButton(false)
        videoPlayerView.setShowPreviousButton(false)
        videoPlayerView.setShowRewindButton(false)
        videoPlayerView.setShowFastForwardButton(false)

        // exoPlayer is assigned above before this observer is registered, so loadVideo never
        // reaches an uninitialized player.
        viewModel.state.observe(lifecycleOwner) { video ->
            loadVideo(video)
        }

        // postValue delivers on the main thread later, so the observer registered just above
        // receives it.
        viewModel.state.postValue(
            Video(
                videoUrl = videoEntry.url ?: ""
            )
        )
    }

    private fun loadVideo(video: Video) {
        // setMediaItem replaces any earlier item, so each new state value switches the player to
        // that URL.
        exoPlayer.setMediaItem(MediaItem.fromUri(video.videoUrl))
        exoPlayer.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check covers a component destroyed before bind ever ran, when exoPlayer was never
        // assigned.
        if (::exoPlayer.isInitialized) exoPlayer.release()
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewBinding = ComponentVideoBinding.inflate(inflater, parent, attachToParent)

    override fun bind(binding: ViewBinding) = (binding as ComponentVideoBinding).setupPlayer()
}
