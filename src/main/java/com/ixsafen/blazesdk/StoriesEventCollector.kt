/*
 * Drives the story viewer from a flow of settings states: the empty state is ignored, the none
 * state shows the first-time slide, and the show action hides it and sets up the stories. Setup
 * writes into the presenter's shared state (adapter, player host, view model player) and ends by
 * submitting the current playlists with autoplay on. Failures in each setup stage go to the SDK's
 * global throwable catcher instead of stopping collection.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to the story player's settings: the first-time slide first when it is to be shown, then
 * the stories themselves.
 */
internal class StoriesEventCollector(
    private val owner: StoryViewerPresenter,
) : FlowCollector<Settings<*>> {

    override suspend fun emit(value: Settings<*>) {
        val presenter = owner
        val event = value
        // Any other settings value matches none of these branches and is also ignored.
        if (event == EmptySingletonState) {
            Unit
        } else if (event == NoneSingletonState) {
            try {
                val tmpFtsArgs = presenter.args?.playerStyle?.firstTimeSlide
                val ftsArgs = FirstTimeSlideFragmentArgs(tmpFtsArgs)
                val storyBinding = presenter.binding
                if (storyBinding != null) {
                    storyBinding.blazeStoriesFirstTimeSlide.bind(ftsArgs)
                    storyBinding.blazeStoriesFirstTimeSlide.setVisibleOrGone(true)
                    // Tapping the first-time slide CTA moves on to the stories.
                    storyBinding.blazeStoriesFirstTimeSlide.setOnFirstTimeSlideCtaClicked { EmitDefaultEventLambda(presenter).invoke() }
                }
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
        } else if (event == ShowMomentsAction) {
            val currentBinding = presenter.binding
            if (currentBinding != null) {
                currentBinding.blazeStoriesFirstTimeSlide.setGone()
            }
            // The player-appeared notification and the keep-screen-on flag run on every show
            // action, before the early return below.
            BroadcastHelper.notifyPlayerAppeared(BlazePlayerType.STORIES, presenter.viewModel.broadcasterId)
            presenter.activity?.window?.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            // An existing adapter means setup already ran, so repeated show actions skip
            // rebuilding the pager, the player and the playlist submission.
            if (presenter.adapter != null) return
            try {
                presenter.binding?.let { binding ->
                    val recyclerView = binding.blazeStoriesViewPager.getChildAt(0) as? RecyclerView
                    recyclerView?.disableNestedScrolling()
                    // Without a context the player host is left unchanged.
                    presenter.view?.context?.let { context ->
                        presenter.playerHost = AppPlayerViewHolder(LayoutInflater.from(context))
                    }
                    val storyListAdapter = StoryListAdapter(presenter, presenter.args?.playerStyle)
                    presenter.adapter = storyListAdapter
                    binding.blazeStoriesViewPager.adapter = storyListAdapter
                    // Only one page on each side of the current one is kept laid out.
                    binding.blazeStoriesViewPager.offscreenPageLimit = 1
                    // The pager stays invisible until the stories are submitted.
                    binding.blazeStoriesViewPager.setInvisible()
                    binding.blazeStoriesViewPager.setPageTransformer(ScaleTransformer())
                }
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
            // A player is only built once per view model; if one already exists, it is reused.
            if (presenter.binding != null) {
                val playerViewModel = presenter.viewModel
                try {
                    if (playerViewModel.playerHolder == null) {
                        val playerConfig = PlayerConfig(false)
                        playerViewModel.playerHolder = ExoPlayerFactory().buildPlayer(playerConfig)
                    }
                    // Mute is on when the live mute value is on; unset counts as sound on.
                    playerViewModel.setMuted(playerViewModel.isMutedLive.value ?: !StoryPlayerViewHolder.soundEnabled)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
                // If no player could be built, the host is released instead of prepared.
                presenter.viewModel.playerHolder?.let { exoPlayerWrapper ->
                    presenter.playerHost.prepare(exoPlayerWrapper)
                } ?: presenter.playerHost.release()
            }
            presenter.viewModel.autoPlay = true
            // Playlists are read from the view model's current state value, so the pager fills
            // with whatever is loaded at this moment.
            presenter.submitPlaylists(presenter.viewModel.playlistsState.value)
        }
    }
}
