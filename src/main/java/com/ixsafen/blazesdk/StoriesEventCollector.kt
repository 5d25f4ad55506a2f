@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Handles one event per instance: create stores the emitted value, and invokeSuspend reacts to it
 * once, with no suspension points.
 */
internal class StoriesEventCollector(
    private val owner: StoryViewerPresenter,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var event: Any? = null

    @Throws(Throwable::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure passed in on resume before any event is handled.
        result.getOrThrow()
        val presenter = owner
        val event = event
        // The empty state is deliberately a no-op; only the none state and the show action change
        // the UI.
        if (event == InternalEvent.EmptySingletonState) {
            Unit
        } else if (event == InternalEvent.NoneSingletonState) {
            try {
                val tmpFtsArgs = presenter.args?.style?.firstTimeSlide
                val ftsArgs = FirstTimeSlideFragmentArgs(tmpFtsArgs)
                val storyBinding = presenter.storyBinding
                if (storyBinding != null) {
                    // Tablets get a fixed 9:16 frame, while other devices fill the screen with a
                    // center crop.
                    presenter.setDisplayMode(if (ActivityUtils.isTablet(storyBinding.root.context)) BlazePlayerDisplayMode.FIXED_RATIO_9_16 else BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP)
                    storyBinding.firstTimeSlide.bind(ftsArgs)
                    storyBinding.firstTimeSlide.setVisibleOrGone()
                    // Tapping the first-time slide CTA is reported through the presenter's default
                    // event stream.
                    storyBinding.firstTimeSlide.setOnFirstTimeSlideCtaClicked { presenter._emitDefaultEvent(CtaClickEvent()) }
                }
            } catch (throwable: Throwable) {
                // Failures while building the first-time slide go to the global catcher and are
                // not rethrown, so collection keeps running.
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
        } else if (event == InternalEvent.ShowMomentsAction) {
            val currentBinding = presenter.storyBinding
            if (currentBinding != null) {
                // The first-time slide is hidden before playback so it never overlays the stories.
                currentBinding.firstTimeSlide?.setGone()
            }
            presenter.setPlayerType(BlazePlayerType.STORIES)
            // Keeps the screen awake while stories play; a null activity or window skips this.
            presenter.activity?.window?.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            val viewModel = presenter.viewModel()
            // The factory is handed over first, because the player build below reads playerFactory
            // from the view model.
            viewModel.setupPlayerFactory(presenter.playerFactory)
            try {
                presenter.storyBinding?.let { binding ->
                    val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
                    recyclerView?.disableNestedScrolling()
                    presenter.view?.context?.let { context ->
                        presenter.playerHolder = AppPlayerViewHolder(LayoutInflater.from(context))
                    }
                    val storyListAdapter = StoryListAdapter(presenter, presenter.args?.style)
                    presenter.adapter = storyListAdapter
                    binding.viewPager.adapter = storyListAdapter
                    // One offscreen page keeps the neighbouring stories built for swiping without
                    // holding the whole list.
                    binding.viewPager.offscreenPageLimit = 1
                    // The pager starts invisible; it is not shown anywhere in this method.
                    binding.viewPager.invisible()
                    binding.viewPager.setPageTransformer(ScaleTransformer())
                    presenter.storyBinding?.let { gestureBinding ->
                        val exitCallback = StoryExitCallback(presenter)
                        val pagerRecyclerView = gestureBinding.viewPager.getChildAt(0) as? RecyclerView
                        // Sets up horizontal swipe-to-exit on the pager's RecyclerView with 60 as
                        // the threshold; it fires only after the finger lifts.
                        pagerRecyclerView?.setup(Orientation.HORIZONTAL, 60, SwipeTrigger.AFTER_USER_LIFTS_FINGER, exitCallback)
                    }
                }
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
            // A player is only built once per view model; if one already exists, this block is
            // skipped.
            if (presenter.storyBinding != null && presenter.viewModel().player == null) {
                val playerViewModel = presenter.viewModel()
                val context = presenter.context
                // An orientation value of 0 counts as sound turned off by the system and forces
                // mute.
                val isPlayerSoundTurnedOffBySystem = context?.let { ActivityUtils.getOrientation(it) == 0 } ?: false
                try {
                    if (playerViewModel.player.isNull()) {
                        val playerConfig = PlayerConfig(false)
                        playerViewModel.player = playerViewModel.playerFactory?.buildPlayer(playerConfig)
                    }
                    // Mute is on if the system forces it, or if the live mute value is on or still
                    // unset (null defaults to muted).
                    playerViewModel.isMuted = isPlayerSoundTurnedOffBySystem || (playerViewModel.isMutedLive.value ?: true)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
                // Attaches the player to the holder when one exists; otherwise the holder releases
                // whatever it held.
                presenter.viewModel().player?.let { exoPlayerWrapper ->
                    presenter.playerHolder.prepare(exoPlayerWrapper)
                } ?: presenter.playerHolder.release()
            }
            presenter.args?.let { args ->
                val storiesAdsConfigType = args.storiesAdsConfigType
                val adsViewModel = presenter.viewModel()
                val adsConfigType = adsViewModel.adsConfigType
                val storyConfigType = adsViewModel.storiesAdsConfigType
                // When both config types are already set, only the loading state is refreshed and
                // no ads are loaded.
                if (adsConfigType.isNotNull() && storyConfigType.isNotNull()) {
                    when (adsConfigType) {
                        AdsConfigType.BUFFER, AdsConfigType.ON_DEMAND, null -> adsViewModel.updateLoadingState(adsViewModel.storiesAdsConfigType, true, true)
                    }
                } else {
                    try {
                        // Sessions that clear the repo load ads by story and page; other sessions
                        // use the fallback loader.
                        if (args.shouldClearRepoAfterSessionEnd) {
                            adsViewModel.safeViewModelScopeIO {
                                adsViewModel.loadStoryAds(
                                    storyId = args.storyId,
                                    pageId = args.pageId,
                                    storyAdsConfigType = storiesAdsConfigType
                                )
                            }
                        } else {
                            adsViewModel.safeViewModelScopeIO {
                                adsViewModel.loadStoryAdsByFallback(storiesAdsConfigType)
                            }
                        }
                    } catch (t: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(t, null)
                    }
                }
            }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each collected value gets a fresh collector, so no event state is shared between runs.
        val collector = StoriesEventCollector(owner, completion as Continuation<Any?>)
        collector.event = value
        return collector
    }

    override fun invoke(model: Any?, continuation: Any?): Any? {
        return (create(model, continuation as Continuation<*>) as StoriesEventCollector).invokeSuspend(
            Result.success(Unit)
        )
    }
}
