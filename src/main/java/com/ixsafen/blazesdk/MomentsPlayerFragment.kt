/*
 * Runs the moments player screen: a ViewPager2 of playables driven by MomentsPlayerViewModel.
 * onViewCreated copies the arguments into the view model, builds the player helper, attaches the
 * observers and collectors, and only then calls initialize. The pager and the player itself are
 * set up later, when the settings collector receives NoneSingletonState. For each ready playable,
 * bindPlayable applies the page state, starts playback, picks the resize and display modes and
 * refreshes the buttons. The page callback is registered only while the screen is resumed, and an
 * exit either removes the fragment, for a single moment, or finishes the activity.
 */
package com.ixsafen.blazesdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode

internal class MomentsPlayerFragment : ActivityResultOwner<BlazeLayoutMomentsBinding>(BlazeLayoutMomentsBindingInflater), Marker {

    companion object {
        /**
         * Serves both as the lowest valid queue index in isCurrentPlayableSelected and as the
         * child index of the pager that setupViewPager checks for its RecyclerView.
         */
        const val INITIAL_INDEX = 0

        /**
         * Called for each ReadyToPrepareUI state from PlayableCollector. The order matters: the
         * current page's state is applied before playback starts, and the display mode and buttons
         * are updated last, once the playable's type is known.
         */
        @JvmStatic
        suspend fun bindPlayable(host: MomentsPlayerFragment, playable: BlazePlayableItem) {
            val binding = host.binding ?: return
            // Nothing is bound while the adapter list is empty, because there is no page to match
            // the playable against.
            host.adapter?.currentList?.takeIf { it.isNotEmpty() } ?: return

            // A playable that arrives for a page other than the one on screen is ignored, so a
            // late emission cannot start playback behind the visible page.
            if (!host.isCurrentPlayableSelected()) return

            host.adapter?.applyItemState(host.playerHost, binding.blazeMomentsViewPager.currentItem)

            // emitPlayableEvents is the same call that prefetchPlayable uses to hand media to the
            // caches.
            host.playerViewModel.startPlayable(playable)
            host.playerViewModel.emitPlayableEvents(playable)
            host.playerHost.view.apply {
                // Ads are fitted whole inside the frame, while every other content kind is zoomed
                // to fill it; the `when` has no else branch, so a new content kind will not
                // compile until it is given a resize mode here.
                resizeMode = when (playable.type) {
                    is AdContent -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                    is MomentItem, is PlaceholderContent, is FillAspect -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
            }

            // Center crop is only honoured on phones; otherwise the helper decides.
            val mode =
                if (host.playerViewModel.playerStyle?.playerDisplayMode == BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP && host.context?.isTablet() != true) {
                    // Example: on a phone whose style asks for center crop, an ad also gets center
                    // crop, because this check comes before the ad checks below.
                    BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP
                } else {
                    // With no player helper the mode is null, which applyDisplayMode treats the
                    // same as the fixed 9:16 ratio.
                    host.playerHelper?.let { helper ->
                        if (playable.content !is AdContent && helper.activityRef.get()?.isTablet() == true) {
                            // Ads always get 9:16 here, and so does other content when the
                            // helper's activity is a tablet; only non-ad content on a non-tablet
                            // activity uses the theme's own mode.
                            BlazePlayerDisplayMode.FIXED_RATIO_9_16
                        } else if (playable.content is AdContent) {
                            BlazePlayerDisplayMode.FIXED_RATIO_9_16
                        } else {
                            helper.playerTheme.playerDisplayMode
                        }
                    }
                }

            // updateMuteButton also refreshes the close button, so both buttons follow the new
            // playable's type.
            host.applyDisplayMode(mode)
            host.updateMuteButton(playable)
        }

        fun onSoundClicked(host: MomentsPlayerFragment, view: View) {
            view.animateAndVibrate()
            // The selection state is read before the click is handed off, so the view model
            // receives the state the button showed at the moment it was tapped.
            val isSelected = view.isSelected
            safeExecute {
                host.playerViewModel.onAudioToggled(isSelected)
            }
        }

        private fun onCloseClicked(host: MomentsPlayerFragment, v: View) {
            safeExecute {
                host.exitWithTrigger(EventExitTrigger.CLOSE_BUTTON)
            }
        }

        // Pages are shown without any transformation.
        private fun transformPage(page: View, position: Float) {
        }
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives a recreated view; playerViewModel
     * returns this same instance.
     */
    val viewModel: MomentsPlayerViewModel by viewModels()

    /**
     * Set by applyArguments. While it is null, exits finish the activity and swipe-down is not
     * attached.
     */
    private var momentArgs: MomentsFragmentArgs? = null
    /**
     * Built once in setupViewPager; ViewCreatedCollector treats a non-null adapter as a sign that
     * the pager is already set up.
     */
    var adapter: MomentsPlayerAdapter? = null

    /**
     * Exists only when a player style and arguments were present; without it, bindPlayable may
     * pass a null display mode. It is cleared in onDestroyView.
     */
    private var playerHelper: MomentsPlayerHost? = null
    /**
     * Set by submitMoments on the first committed list, so the initial page jump and
     * onMomentChanged run once per view; it is reset in onDestroyView.
     */
    var isLayoutReady: Boolean = false

    /**
     * Created once per fragment and passed to the isMutedLive observer.
     */
    private val interactionBlockListener = InteractionBlockListener(this)

    /**
     * A single instance is used, so the unregister call in onPause removes the same callback that
     * onResume registered.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        StoriesPageChangeCallback(this)

    override val playerViewModel: MomentsPlayerViewModel
        get() = viewModel

    override fun resumePlayer() {
        playerViewModel.forceResumePlayer()
    }

    override fun pausePlayer() {
        playerViewModel.forcePausePlayer()
    }

    private fun updateCloseButton(playable: BlazePlayableItem) {
        binding?.let { binding ->
            val exitVisibilityMode = if (playerViewModel.playerStyle?.buttons?.exit?.isVisible == true) {
                VisibilityMode.HIDE
            } else {
                VisibilityMode.GONE
            }
            binding.blazeMomentsCloseButton.setPlayerButtonUi(
                playerViewModel.playerStyle?.buttons?.exit,
                playable.shouldShowCloseButton,
                playable.type,
                exitVisibilityMode
            )

            // setOnClickListener replaces the previous listener, so binding a new playable does
            // not stack click handlers.
            binding.blazeMomentsCloseButton.setOnClickListener { onCloseClicked(this, it) }
        }
    }

    /**
     * The LiveData observers here are bound to viewLifecycleOwner, so they are removed when the
     * view is destroyed and are not duplicated when the next onViewCreated attaches them again.
     */
    private fun observeViewModel() {
        safeExecute {
            launchWithViewLifecycle { PlayableCollector(this@MomentsPlayerFragment) }

            launchWithViewLifecycle { AdEventsCollector(this@MomentsPlayerFragment) }

            launchWithViewLifecycle { ControlsCollector(this@MomentsPlayerFragment) }

            launchWithViewLifecycle { RepeatOnResumedCollector(this@MomentsPlayerFragment).collect() }

            launchWithViewLifecycle { LifecycleCollectionLauncher(this@MomentsPlayerFragment).launch() }

            launchWithViewLifecycle { ResumedLifecycleCollector(this@MomentsPlayerFragment).collect() }

            playerViewModel.statusLive.observe(viewLifecycleOwner, StatusObserver(this))
            playerViewModel.adEvents.observe(viewLifecycleOwner, adPageCompleteHandler())
            playerViewModel.errorLive.observe(viewLifecycleOwner, ShareChooserCallback2(this))
            playerViewModel.controlsState.observe(
                viewLifecycleOwner,
                ActionDispatchLambda(this)
            )
            playerViewModel.isMutedLive.observe(
                viewLifecycleOwner,
                interactionBlockListener
            )
            safeExecute {
                launchWithViewLifecycle { FlowWithLifecycleCollector(this@MomentsPlayerFragment).collect() }
                launchWithViewLifecycle { ResumedFlowCollector(this@MomentsPlayerFragment)() }
            }
        }
    }

    /**
     * Called from ViewCreatedCollector. The pager stays invisible until submitMoments has
     * committed the first list and jumped to the entry page.
     */
    fun setupViewPager() {
        safeExecute {
            binding?.let { binding ->
                this.view?.context?.let {
                    // playerHost is replaced only when the view has a context; otherwise the
                    // existing holder is kept.
                    playerHost = AppPlayerViewHolder(LayoutInflater.from(it))
                }

                // The adapter receives the helper as it is now, which can be null when no style
                // was set.
                adapter = MomentsPlayerAdapter(
                    this,
                    playerViewModel.playerStyle,
                    playerHelper
                )

                binding.blazeMomentsViewPager.adapter = adapter
                binding.blazeMomentsViewPager.setInvisible()
                // Only one neighbouring page on each side is kept alive, which limits how many
                // player pages are held at once.
                binding.blazeMomentsViewPager.offscreenPageLimit = 1
                binding.blazeMomentsViewPager.setPageTransformer { page, position ->
                    transformPage(page, position)
                }

                // Swipe-down-to-exit is attached only when the arguments say this is not a single
                // moment; with no arguments, nothing is attached.
                if (momentArgs?.isSingleMoment == false) {
                    this.binding?.let { pagerBinding ->
                        val swipeDownHandler = object : SwipeListener {
                            override fun swipeDown(view: View?) {
                                // A swipe reported without a view does not exit.
                                view ?: return
                                exitWithTrigger(
                                    EventExitTrigger.SWIPE_DOWN
                                )
                            }
                        }
                        // The listener is attached only if the pager's child at index 0 is a
                        // RecyclerView; otherwise nothing is attached.
                        val pager = pagerBinding.blazeMomentsViewPager
                        (pager.getChildAt(INITIAL_INDEX) as? RecyclerView)?.let { recyclerView ->
                            SwipeDetector.attach(
                                recyclerView,
                                Orientation.VERTICAL,
                                threshold = 60,
                                triggerOn = SwipeTrigger.AFTER_USER_LIFTS_FINGER,
                                listener = swipeDownHandler,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * This is true only when the current playable is in the queue and its index equals the pager's
     * current page; an index of -1 becomes null and never matches, and a missing binding also
     * gives false.
     */
    fun isCurrentPlayableSelected(): Boolean {
        // Example: with playables [a,b,c] and b current, indexOf gives 1, which matches only when
        // the pager shows page 1.
        return playerViewModel.playables.indexOf(
            playerViewModel.getCurrentPlayable()
        ).takeIf { it >= INITIAL_INDEX } ==
                binding?.blazeMomentsViewPager?.currentItem
    }

    /**
     * The page callback is removed on pause and added again on resume, so page changes are only
     * handled while the screen is resumed and are never registered twice.
     */
    override fun onPause() {
        safeExecute {
            super.onPause()
            // Clearing the active flag and updating the play state happen before the callback is
            // removed, so playback is paused even if no page change follows.
            playerViewModel.isPlayerActive = false
            playerViewModel.updatePlayState(false)
            binding?.blazeMomentsViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onResume() {
        safeExecute {
            super.onResume()
            playerViewModel.isPlayerActive = true
            // The page callback is registered after the play state is set, so the first page
            // change handled already sees an active player.
            playerViewModel.updatePlayState(true)
            binding?.blazeMomentsViewPager?.registerOnPageChangeCallback(
                pageChangeCallback
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        safeExecute {
            super.onViewCreated(view, savedInstanceState)

            // A fresh start gives null. A restored bundle gives a type only if one was saved under
            // ADS_CONFIG_TYPE, and only a null type lets applyArguments fill the view model.
            val adsConfigType = savedInstanceState.getAdsConfigType()

            applyArguments(adsConfigType)

            // If the state is restored but the view model lost its entry id, there is nothing to
            // play, so the screen exits instead of setting up the player.
            if (savedInstanceState.isRestoredState() && !playerViewModel.isEntryIdInitialized()) {
                exitWithTrigger(EventExitTrigger.APP_CLOSE)
                return@safeExecute
            }

            // The helper needs the player style, which applyArguments sets only when the arguments
            // are valid; without a style, no helper is created.
            setupPlayerHelper(view)

            // The restored type, or null, is stored; initialize uses FIRST_AVAILABLE_ADS_CONFIG
            // when it is null.
            playerViewModel.adsConfigType = adsConfigType
            resetAction = ResetStateObserver(this)

            // Observers are attached before initialize, so the first states emitted by the view
            // model are not missed.
            observeViewModel()
            playerViewModel.initialize()

            // The settings collector starts last; it is the step that shows the first-time slide
            // or sets up the pager and player.
            launchWithViewLifecycle { ViewCreatedCollector(this@MomentsPlayerFragment) }
        }
    }

    private fun updateMuteButton(playable: BlazePlayableItem) {
        updateCloseButton(playable)

        binding?.let { binding ->
            binding.blazeMomentsSoundButton.setPlayerButtonUi(
                playerViewModel.playerStyle?.buttons?.mute,
                playableItemType = playable.type
            )

            // A missing mute value counts as unmuted, so the button shows as selected.
            val isMuted = playerViewModel.isMutedLive.value ?: false
            // isSelected is true when unmuted, and onSoundClicked passes that value to
            // onAudioToggled.
            this.binding?.blazeMomentsSoundButton?.run {
                isSelected = !isMuted
                applyCustomImage(
                    playerViewModel.playerStyle?.buttons?.mute?.customImage
                )
            }

            binding.blazeMomentsSoundButton.setOnClickListener { onSoundClicked(this, it) }
        }
    }

    /**
     * A single moment is removed from the parent fragment manager; any other case finishes the
     * whole activity.
     */
    fun exitWithTrigger(exitTrigger: EventExitTrigger) {
        // onExit is reported for every trigger before the fragment is removed or the activity is
        // finished.
        playerViewModel.onExit(exitTrigger)

        // Missing arguments count as not a single moment, so the activity is finished.
        val isSingleMoment = momentArgs?.isSingleMoment == true

        if (isSingleMoment) {
            safeExecute {
                // The removal is committed allowing state loss, so it does not throw if the exit
                // happens after the state has been saved.
                parentFragmentManager.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss()
            }
        } else {
            activity?.finish()
        }
    }

    private fun applyArguments(adsConfigType: BlazeMomentsAdsConfigType?) {
        arguments?.let { arguments ->
            (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(
                    "moment_fragment_args",
                    MomentsFragmentArgs::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(
                    "moment_fragment_args"
                ) as? MomentsFragmentArgs
            })?.let { args ->
                momentArgs = args

                // The background colour is applied on restored launches too, before the validity
                // check.
                args.playerStyle?.backgroundColor?.let {
                    binding?.blazeMomentsViewPager?.setBackgroundColor(it)
                }

                // The view model is filled from the arguments only when the ads config passes
                // isArgsValid; the background colour and momentArgs are set either way.
                if (adsConfigType.isArgsValid()) {
                    // cachingLevel is overwritten only when the arguments carry one, so the view
                    // model keeps its own value otherwise.
                    args.cachingLevel?.let { playerViewModel.cachingLevel = it }
                    playerViewModel.entryId = args.entryId
                    playerViewModel.sourceId = args.momentId
                    playerViewModel.broadcasterId = args.broadcasterId
                    playerViewModel.startTrigger = args.momentStartTrigger
                    playerViewModel.widgetType = args.widgetType
                    // The start index is always reset to 0, whatever the arguments contain.
                    playerViewModel.selectedIndex = 0
                    playerViewModel.playerStyle = args.playerStyle
                    playerViewModel.analyticsLabel = args.analyticsLabelExpressionRepresentation
                    playerViewModel.shouldClearRepoAfterSessionEnd =
                        args.shouldClearRepoAfterSessionEnd
                }
            }
        }
    }

    private fun setupPlayerHelper(view: View) {
        // Without a style, no helper is created, so no inset listener is attached either.
        val playerStyle = playerViewModel.playerStyle ?: return
        momentArgs?.let { args ->
            playerHelper = MomentsPlayerHost(
                requireActivity(),
                view,
                playerStyle,
                args.isSingleMoment
            ).also {
                // The theme's display mode is read only when both weak references are still set
                // and the activity is not a tablet.
                val activity = it.activityRef.get()
                if (activity != null && it.viewRef.get() != null && !activity.isTablet()) {
                    // The display mode is read here but not applied.
                    it.playerTheme.playerDisplayMode
                }
            }
            // Each inset change moves the safe-area guidelines that the fixed-ratio mode anchors
            // to.
            playerHelper?.observeWindowInsets(WindowInsetsObserver(this))
        }
    }

    private fun applyDisplayMode(mode: BlazePlayerDisplayMode?) {
        binding?.let {
            val set = ConstraintSet()
            // Cloning the root's current constraints keeps every other view in place; only the
            // container's constraints are rebuilt.
            set.clone(it.root)
            // All existing constraints on the player container are cleared first, so connections
            // left over from the previous mode do not mix with the new ones.
            set.clear(it.blazePlayerContainerMockup.id)

            when (mode) {
                // A null mode falls back to the fixed ratio: a 9:16 box between the top and bottom
                // anchors, pinned to the top by the 0.0 bias.
                BlazePlayerDisplayMode.FIXED_RATIO_9_16, null -> {
                    set.setDimensionRatio(it.blazePlayerContainerMockup.id, "9:16")
                    set.setVerticalBias(it.blazePlayerContainerMockup.id, 0.0f)
                    set.connect(it.blazePlayerContainerMockup.id, ConstraintSet.TOP, it.blazeMomentFragmentSafeAreaTop.id, ConstraintSet.TOP)
                    set.connect(it.blazePlayerContainerMockup.id, ConstraintSet.START, it.root.id, ConstraintSet.START)
                    set.connect(it.blazePlayerContainerMockup.id, ConstraintSet.END, it.root.id, ConstraintSet.END)
                    set.connect(it.blazePlayerContainerMockup.id, ConstraintSet.BOTTOM, it.blazeMomentFragmentSafeAreaBottom.id, ConstraintSet.BOTTOM)
                }
                // Center crop pins all four edges to the root, so the container fills the whole
                // screen.
                BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP -> {
                    set.connect(it.blazePlayerContainerMockup.id, ConstraintSet.TOP, it.root.id, ConstraintSet.TOP)
                    set.connect(it.blazePlayerContainerMockup.id, ConstraintSet.START, it.root.id, ConstraintSet.START)
                    set.connect(it.blazePlayerContainerMockup.id, ConstraintSet.END, it.root.id, ConstraintSet.END)
                    set.connect(it.blazePlayerContainerMockup.id, ConstraintSet.BOTTOM, it.root.id, ConstraintSet.BOTTOM)
                }
                else -> {}
            }

            // applyTo applies the rebuilt constraints to the root layout in a single step.
            set.applyTo(it.root)
        }
    }


    fun handleExternalPlayPause(shouldPlay: Boolean) {
        // External requests use the same forced resume and pause as resumePlayer and pausePlayer.
        if (shouldPlay) playerViewModel.forceResumePlayer() else playerViewModel.forcePausePlayer()
    }

    fun handleExternalLike(moment: MomentsModel) = playerViewModel.onLikeChanged(moment)

    fun handleExternalNavigationClicked() = playerViewModel.onShareClicked()

    fun handleCtaClicked(item: BlazePlayableItem) {
        // The click is tracked even when the item has no CTA; the broadcast is sent only when
        // there is one.
        playerViewModel.trackCtaClick()
        item.cta?.let { BroadcastHelper.triggerCta(BlazePlayerType.MOMENTS, playerViewModel.broadcasterId, it) }
    }

    override fun onBackPressed() {
        // With an activity present it is always finished here, even for a single moment, where
        // exitWithTrigger would remove only the fragment.
        playerViewModel.onExit(EventExitTrigger.BACK_BUTTON)
        activity?.finish()
    }

    /**
     * The helper is dropped and the layout flag reset before super, so nothing keeps a reference
     * to the destroyed view.
     */
    override fun onDestroyView() {
        // The view model is released before the layout flag and helper are reset, while the view
        // still exists.
        playerViewModel.release()
        isLayoutReady = false
        playerHelper = null
        super.onDestroyView()
    }

    override fun onWindowFocusChanged() {
        safeExecute {
            val context = context
            // Audio is toggled on only when there is a context and its orientation equals 0; a
            // detached fragment always passes false.
            playerViewModel.onAudioToggled(context != null && context.getOrientation() == 0)
        }
    }
}
