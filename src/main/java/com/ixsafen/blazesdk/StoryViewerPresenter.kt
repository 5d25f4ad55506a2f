/*
 * Drives the story player screen: onCreate reads the launch arguments and starts the view model,
 * and onViewCreated routes each of the view model's flows to a handler. The first non-empty
 * playlist submission moves the pager to the entry story and starts it. Each page choice goes
 * through navigateToPage, which records the current story and asks the view model for the playable
 * to resume. When a playable is ready, onPlayableReady binds the shared player to the pager's
 * current page. Fragment resume and pause drive the play state.
 */
package com.ixsafen.blazesdk

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import kotlinx.coroutines.flow.collectLatest

/**
 * The story player's fragment: a pager of stories, one page per story, the current page playing
 * in the shared player view. Started by [features.stories.players.ui.StoriesActivity] with the
 * [StoriesActivityArgs] it was opened with.
 */
internal class StoryViewerPresenter :
    ActivityResultOwner<StoryPagerState>(StoriesLayoutInflater.instance), BlazeSdkTagMarker {

    val viewModel: StoriesViewModel by viewModels()

    override val playerViewModel: StoriesViewModel
        get() = viewModel

    var args: StoriesActivityArgs? = null

    /**
     * submitPlaylists, navigateToPage and onPlayableReady do nothing while this is null, and
     * onDestroyView clears it.
     */
    var adapter: StoryListAdapter? = null

    /** A page selection made while the pager was moving, run once it is idle. */
    var pendingAction: (() -> Unit)? = null

    var exitTrigger: EventExitTrigger? = null

    /**
     * Kept as one instance so that the callback unregistered in onDestroyView is the same one
     * registered in onViewCreated.
     */
    private val pageChangeCallback = PlayerPageChangeListener(this)

    /**
     * Lets only the first non-empty submission move the pager and start playback; later
     * submissions only update the list.
     */
    private var hasSubmittedStories = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the arguments onCreate stops here, leaving args null and the view model with no
        // listener and not started.
        val args = arguments?.let { BundleCompat.getParcelable(it, ARGS, StoriesActivityArgs::class.java) } ?: return
        this.args = args
        viewModel.listener = this
        viewModel.start(args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settingsCollector = StoriesEventCollector(this)
        launchWithViewLifecycle { viewModel.settings.collectLatest { settingsCollector.emit(it) } }
        launchWithViewLifecycle {
            // Playlists are collected only while the view is at least STARTED, and collection
            // begins again each time the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.playlistsState.collect { submitPlaylists(it) }
            }
        }
        launchWithViewLifecycle { viewModel.playerState.collect { it?.let { state -> StoryEventCollector(this).invoke(state) } } }
        launchWithViewLifecycle { viewModel.playbackState.collectLatest { PlaybackStateHandler(this).handle(it) } }
        launchWithViewLifecycle { viewModel.progressFlow.collectLatest { PlaybackPositionUpdater(this).update(it) } }
        val blockInteraction = BlockInteractionLambda(this)
        launchWithViewLifecycle { viewModel.blockInteraction.collect { blockInteraction(it) } }
        val navigationHandler = StoryNavigationFakeDragHandler(this)
        viewModel.navigationEvent.observe(viewLifecycleOwner) { navigationHandler(it) }
        binding?.blazeStoriesViewPager?.registerOnPageChangeCallback(pageChangeCallback)
    }

    /** Shows the stories in the pager and starts the entry story once they first arrive. */
    fun submitPlaylists(playlists: List<BlazePlaylist>) {
        val adapter = adapter ?: return
        val pager = binding?.blazeStoriesViewPager ?: return
        // An empty list is ignored entirely, so it neither clears the pager nor counts as the
        // first submission.
        if (playlists.isEmpty()) return
        adapter.submitList(playlists)
        if (hasSubmittedStories) return
        hasSubmittedStories = true
        val index = viewModel.getStoryEntryPointIndex(playlists)
        pager.setCurrentItem(index, false)
        pager.setVisible()
        navigateToPage(index, null)
    }

    /** Plays the story at [position] of the pager from the page it was last left on. */
    fun navigateToPage(position: Int, exitTrigger: EventExitTrigger?) {
        // Drops any selection queued while the pager was moving, so it cannot run after this
        // navigation.
        pendingAction = null
        val playlist = adapter?.currentList?.getOrNull(position) ?: return
        // Going from index 3 to 1 is BACKWARD, while 3 to 3 or 3 to 5 is FORWARD; when the
        // previous story is not in the list the index is -1, so the move counts as FORWARD.
        val previousIndex = adapter?.currentList?.indexOfFirst { it.id == viewModel.currentPlaylistId } ?: -1
        viewModel.currentPlaylistId = playlist.id
        // Resumes at the page the story was last left on; an out-of-range page index passes null.
        viewModel.navigateToPlayable(
            playlist.playables.getOrNull(playlist.indexOfLastPlayingPlayable()),
            if (position < previousIndex) EventNavigationDirection.BACKWARD else EventNavigationDirection.FORWARD,
        )
    }

    fun setCurrentPageIndex(position: Int) = navigateToPage(position, exitTrigger)

    /** Binds the shared player view to the current page and starts the playable it prepared. */
    suspend fun onPlayableReady(playable: BlazePlayableItem) {
        val adapter = adapter ?: return
        // Binds at the pager's current item. The adapter gets the playable before bindStoryItem so
        // that the bound page shows it, then playback starts and its events are emitted.
        val position = binding?.blazeStoriesViewPager?.currentItem ?: return
        adapter.updatePlayable(position, playable)
        adapter.bindStoryItem(playerHost, position)
        viewModel.startPlayable(playable)
        viewModel.emitPlayableEvents(playable)
    }

    fun onPlayableClicked(playable: BlazePlayable, playerType: BlazePlayerType) {
        playable.cta?.let { BroadcastHelper.triggerCta(playerType, viewModel.broadcasterId, it) }
    }

    /** A long press pauses the story until the finger is lifted. */
    fun onLongPress() = viewModel.updatePlayState(false)

    fun isCurrentPageActive(): Boolean = isResumed && adapter != null

    fun exitWithTrigger(eventExitTrigger: EventExitTrigger) {
        // The exit is reported before the host activity finishes; with no activity attached, only
        // the report happens.
        viewModel.onExit(eventExitTrigger)
        activity?.finish()
    }

    override fun resumePlayer() = viewModel.forceResumePlayer(false)

    override fun pausePlayer() = viewModel.forcePausePlayer(false)

    override fun onBackPressed() = exitWithTrigger(EventExitTrigger.BACK_BUTTON)

    override fun onResume() {
        super.onResume()
        viewModel.updatePlayState(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.updatePlayState(false)
    }

    override fun onDestroyView() {
        binding?.blazeStoriesViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        adapter = null
        // runCatching keeps a failing player release from stopping the view model release and the
        // super call.
        runCatching { playerHost.release() }
        viewModel.release()
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle key that onCreate reads StoriesActivityArgs under; whoever starts the
         * fragment must use the same key.
         */
        const val ARGS = "storiesFragmentArgs"

        const val defaultIndex = 0
    }
}
