/*
 * Updates the moments player fragment's views and view model in response to a PlayerViewState. The
 * none state shows the first-time slide, sized by device type, and turns its call-to-action clicks
 * into a view model event. The show state hides that slide, sets the player type, keeps the screen
 * on, sets up the pager, creates a player only if none exists, and then either prepares media or
 * starts an ad load. Errors thrown during slide setup, player factory assignment and the ad load
 * calls are passed to BlazeSDK.globalThrowableCatcher instead of leaving this function.
 */
package com.ixsafen.blazesdk

import android.view.View
import android.view.WindowManager

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode

internal suspend fun MomentsPlayerFragment.MomentsActionHandler(action: PlayerViewState) {
    when (action) {
        // The empty state needs no view or player changes.
        PlayerViewState.EmptySingletonState -> return
        PlayerViewState.NoneSingletonState -> {
            try {
                val firstTimeSlideArgs =
                    FirstTimeSlideFragmentArgs(momentArgs?.playerStyle?.firstTimeSlide)
                // When binding is null, nothing is shown and no error is raised.
                binding?.let {
                    // Tablets get a fixed 9:16 display mode; other devices fill the view with a
                    // centered crop.
                    setPlayerDisplayMode(
                        if (isTablet(it.root.context)) BlazePlayerDisplayMode.FIXED_RATIO_9_16
                        else BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP
                    )
                    it.blazeMomentsFirstTimeSlide.bind(firstTimeSlideArgs)
                    it.blazeMomentsFirstTimeSlide.show()
                    // A click only emits FirstTimeSlideCTAClick; the view model decides what
                    // follows.
                    it.blazeMomentsFirstTimeSlide.setOnFirstTimeSlideCtaClicked {
                        playerViewModel.emitEvent(PlayerViewModel.ViewEvent.FirstTimeSlideCTAClick)
                    }
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
        PlayerViewState.ShowMomentsAction -> {
            // The first-time slide is hidden before the moments pager is set up.
            binding?.blazeMomentsFirstTimeSlide?.visibility = View.GONE
            setPlayerType(BlazePlayerType.MOMENTS)
            // When the fragment has no activity or window, no keep-screen-on flag is set.
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            try {
                // The factory is assigned before setupViewPager and initPlayer run.
                playerViewModel.playerFactory = playerFactory
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
            setupViewPager()
            // A player is created once per view model; if playerHolder already exists, this step,
            // including presenter binding, is skipped.
            if (binding != null && playerViewModel.playerHolder == null) {
                // Mutes only when getRotation returns 0; for example, rotation 1 gives false, and
                // with no context the player also starts unmuted.
                val shouldBeMuted = context?.let { getRotation(it) == 0 } ?: false
                playerViewModel.initPlayer(shouldBeMuted)
                // If initPlayer leaves playerHolder null, the presenter is unbound rather than
                // keeping an earlier player.
                playerViewModel.playerHolder?.let {
                    presenter.bindPlayer(it)
                } ?: presenter.unbindPlayer()
            }
            // Falls back to FIRST_AVAILABLE_ADS_CONFIG when no moment arguments or config type are
            // present.
            val adsConfigType =
                momentArgs?.momentsAdsConfigType ?: BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG
            val viewModel = playerViewModel
            val adsConfig = viewModel.adsConfigType
            // With both an ads config and a current playable already set, media is prepared
            // directly and no new ad load starts.
            if (adsConfig.isNotNull() && viewModel.currentPlayable.isNotNull()) {
                viewModel.basePrepareMediaFor(viewModel.currentPlayable, true, true)
            } else {
                try {
                    // With an external id, ads load for the source id and entry id captured here;
                    // otherwise momentAds loads using only the config type.
                    if (viewModel.hasExternalId) {
                        val playableContentExternalId = viewModel.sourceId
                        val playableEntryId = viewModel.entryId
                        try {
                            viewModel.safeViewModelScopeIO {
                                viewModel.momentsAdsLoad(
                                    playableContentExternalId = playableContentExternalId,
                                    playableEntryId = playableEntryId,
                                    adsConfigType = adsConfigType
                                )
                            }
                        } catch (e: Throwable) {
                            BlazeSDK.globalThrowableCatcher(e, null)
                        }
                    } else {
                        try {
                            viewModel.safeViewModelScopeIO {
                                viewModel.momentAds(adsConfigType = adsConfigType)
                            }
                        } catch (e: Throwable) {
                            BlazeSDK.globalThrowableCatcher(e, null)
                        }
                    }
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                }
            }
        }
    }
}
