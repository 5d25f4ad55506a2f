/*
 * Reacts to a player state change in the moments player fragment, and does nothing while the
 * binding is null. It first sets the progress indicator of the current item, then handles chosen
 * states. When the first moment is an ad, ready sends the ad page-complete pixel and event. Errors
 * retry preparation up to three times while the context is active. Logged-out and blocked-aspect
 * states hide the current item view, and ended exits with an assets-expiry trigger.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.PendingAction.*
import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.shared.BlazeSDK

@OptIn(InternalBlazeApi::class)
internal suspend fun MomentsPlayerFragment.handlePlayerState(state: PendingAction) {
    // Hide/show ItemView progress.
    binding?.let { binding ->
        val index = MomentsPlayerFragment.INITIAL_INDEX
        if (isCurrentPlayableSelected()) {
            // Progress shows only while buffering, so any other state hides it, and this applies
            // only when the current playable is selected.
            adapter?.setProgressVisibility(binding.viewPager.currentItem, state == STATE_BUFFERING)
        }
    }

    binding?.let { binding ->
        when (state) {
            STATE_READY -> {
                // This fires only for an ad at momentIndex 0. The pixel is sent only if the
                // tracker has one for page complete, and the event goes out only if a handler is
                // set.
                if (playerViewModel.currentPlayable?.type is AdContent &&
                    playerViewModel.momentIndex == 0
                ) {
                    with(playerViewModel.adPlaybackTracker) {
                        adModel?.let { ad ->
                            getPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_COMPLETE)?.let { pixel ->
                                sendPixel(pixel)
                            }

                            BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                                BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_COMPLETE,
                                ad
                            )
                        }
                    }
                }
            }
            STATE_ERROR -> {
                // With no context, an error is ignored entirely.
                context?.let { context ->
                    if (context.isActive()) {
                        with(playerViewModel) {
                            // retryCount values 0, 1 and 2 retry, so there are at most three
                            // retries. On the fourth error the ready flag is cleared and its
                            // previous value is posted.
                            if (retryCount < 3) {
                                basePrepareMediaFor(currentPlayable, true)
                                retryCount++
                            } else {
                                statusLive.postValue(isReady.getAndSet(false))
                                updateControls()
                            }
                        }
                    } else {
                        // An inactive context gets no retry: the item view is hidden and the ready
                        // flag is cleared at once.
                        adapter?.hideItemView(binding.viewPager.currentItem)
                        with(playerViewModel) {
                            statusLive.postValue(isReady.getAndSet(false))
                            updateControls()
                        }
                    }
                }
            }
            STATE_LOGGED_OUT -> {
                adapter?.hideItemView(binding.viewPager.currentItem)
            }
            STATE_BLOCKED_ASPECT -> {
                adapter?.hideItemView(binding.viewPager.currentItem)
            }
            STATE_ENDED -> {
                exitWithTrigger(EventExitTrigger.ASSETS_EXPIRY)
            }
            else -> {
            }
        }
    }
}
