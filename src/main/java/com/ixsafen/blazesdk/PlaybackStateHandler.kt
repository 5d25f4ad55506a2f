/*
 * Reacts to each player state change in a story viewer: it shows the progress bar on the current
 * page only while buffering, advances when playback ends, hides the preview on play or pause,
 * retries or pauses on errors, and exits when assets expire. All of it is skipped once the binding
 * is gone or the presenter is no longer added.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class PlaybackStateHandler(
    private val stateHandler: StoryViewerPresenter,
) {
    suspend fun handle(playerState: PendingAction) {
        val playerView = stateHandler.binding ?: return

        if (!stateHandler.isAdded) return

        // Runs for every state, so any state other than buffering hides the progress bar again.
        stateHandler.adapter?.setProgressBarVisible(
            playerView.blazeStoriesViewPager.currentItem,
            playerState == PendingAction.STATE_BUFFERING,
        )

        when (playerState) {
            PendingAction.ENDED -> {
                val vm = stateHandler.viewModel
                val currentItem = vm.currentPlayable?.type
                // For an ad page with a non-null ad model, the completion pixel (when the tracker
                // has one) and the custom native ads handler event both fire before moving on.
                if (currentItem is AdContent) {
                    val tracker = vm.adPixelTracker
                    val adModel = tracker.adModel
                    if (adModel != null) {
                        val pixel = tracker.getPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_COMPLETE)
                        if (pixel != null) {
                            tracker.sendPixel(pixel)
                        }
                        BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                            eventType = BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_COMPLETE,
                            adModel = adModel,
                        )
                    }
                }
                // Navigation to the next item happens for every ended item, ad or not.
                vm.navigate(StoryNavigationAction.NEXT)
            }

            PendingAction.PLAYING -> stateHandler.adapter?.hidePreviewView(playerView.blazeStoriesViewPager.currentItem)
            PendingAction.PAUSED -> stateHandler.adapter?.hidePreviewView(playerView.blazeStoriesViewPager.currentItem)
            PendingAction.ERROR -> {
                val activity = stateHandler.context

                if (activity != null) {
                    // With an inactive activity no retry is attempted and playback is paused at
                    // once.
                    if (!activity.isActivityActive()) {
                        stateHandler.adapter?.hidePreviewView(playerView.blazeStoriesViewPager.currentItem)
                        val viewModel = stateHandler.viewModel
                        // getAndSet(false) clears the playing flag and posts the value it held
                        // before.
                        viewModel.isPlayingLive.postValue(viewModel.isPlaying.getAndSet(false))
                        viewModel.forcePauseMedia()
                    } else {
                        val viewModel = stateHandler.viewModel
                        // Retries preparing the current media up to three times.
                        if (viewModel.retryCount < 3) {
                            viewModel.basePrepareMediaFor(viewModel.currentPlayable, true)
                            // Starting from 0, errors seen at counts 0, 1 and 2 re-prepare, and
                            // the next error at count 3 pauses instead; the counter is not reset
                            // here.
                            viewModel.retryCount += 1
                        } else {
                            viewModel.isPlayingLive.postValue(viewModel.isPlaying.getAndSet(false))
                            viewModel.forcePauseMedia()
                        }
                    }
                }
            }

            PendingAction.ASSETS_EXPIRATION -> stateHandler.exitWithTrigger(EventExitTrigger.ASSETS_EXPIRY)

            else -> Unit
        }
    }
}
