/*
 * Connects MomentsPlayerFragment and MomentsPlayerViewModel. It holds the flow collectors and
 * LiveData observers the fragment starts, the window-inset handling for the safe area, and
 * view-model extensions for starting a session, sharing, prefetching and marking moments as
 * viewed. ViewCreatedCollector sets up the pager once the settings allow it, builds a player if
 * none exists and submits the current queue; submitMoments then places the pager on the entry
 * moment only once. The saved-state helpers decide whether onViewCreated treats the launch as
 * fresh and applies the arguments.
 */
package com.ixsafen.blazesdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

/** Binds each playable the view model prepares to the page on screen. */
internal suspend fun PlayableCollector(fragment: MomentsPlayerFragment): Unit =
    fragment.playerViewModel.playerState.collect { if (it is ReadyToPrepareUI) MomentsPlayerFragment.bindPlayable(fragment, it.playable) }

/** Follows the current media's playback state: the page's spinner, errors and the play button. */
internal suspend fun ControlsCollector(fragment: MomentsPlayerFragment): Unit =
    fragment.playerViewModel.playbackState.collect {
        // For each playback state, the fragment handles it first and then the view model refreshes
        // the controls.
        fragment.handlePlayerState(it)
        fragment.playerViewModel.updateControls()
    }

/** Hands an ad's progress to its tracking pixels. */
internal suspend fun AdEventsCollector(fragment: MomentsPlayerFragment): Unit =
    fragment.playerViewModel.progressFlow.collect { trackAdProgress(fragment.playerViewModel, it) }

/** Clears the page's still image once its playback has started, while the player is resumed. */
internal fun ResumedLifecycleBlock(owner: MomentsPlayerFragment): suspend CoroutineScope.() -> Unit = { owner.MomentsStateCollector() }

internal val BlazeLayoutMomentsBinding.viewPager: ViewPager2 get() = blazeMomentsViewPager

/** Shows the page's spinner while the player is not ready. */
internal class StatusObserver(private val fragment: MomentsPlayerFragment) : Observer<Status> {
    override fun onChanged(value: Status) {
        // The page is the one current when the status arrives, not when the launched block runs;
        // the spinner is shown when the status is false.
        val position = fragment.binding?.blazeMomentsViewPager?.currentItem ?: return
        fragment.launchWithViewLifecycle { fragment.adapter?.setProgressVisibility(position, !value) }
    }
}

/** Keeps the player's safe area inside the window's insets. */
internal class WindowInsetsObserver(private val fragment: MomentsPlayerFragment) : (Insets) -> Unit {
    override fun invoke(insets: Insets) {
        fragment.binding?.apply {
            // The top inset offsets the top guideline from the start and the bottom inset offsets
            // the bottom guideline from the end; applyDisplayMode's fixed-ratio mode anchors the
            // container between them.
            blazeMomentFragmentSafeAreaTop.setGuidelineBegin(insets.top)
            blazeMomentFragmentSafeAreaBottom.setGuidelineEnd(insets.bottom)
        }
    }
}

internal fun MomentsPlayerHost.observeWindowInsets(observer: (Insets) -> Unit) {
    // Once the view is gone, no listener is registered.
    val view = viewRef.get() ?: return
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
        windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The system-bar insets are stored in windowInsets before the observer sees them.
        observer(windowInsets)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
    // Requests a dispatch right away, so the guidelines get values without waiting for the next
    // insets change.
    ViewCompat.requestApplyInsets(view)
}

/**
 * Reacts to the player's settings: the first-time slide first when it is to be shown, then the
 * moments, with the player and the pager set up once.
 */
internal suspend fun ViewCreatedCollector(fragment: MomentsPlayerFragment): Unit =
    fragment.playerViewModel.settings.collect { settings ->
        val binding = fragment.binding ?: return@collect
        val viewModel = fragment.playerViewModel
        when (settings) {
            ShowMomentsAction -> {
                // The first-time slide stays up until its CTA sets DISMISSED and asks the view
                // model to update the start state.
                viewModel.firstTimeSlideState = FirstTimeSlideState.SHOWING
                binding.blazeMomentsFirstTimeSlide.bind(FirstTimeSlideFragmentArgs(viewModel.playerStyle?.firstTimeSlide))
                binding.blazeMomentsFirstTimeSlide.setVisibleOrGone(true)
                binding.blazeMomentsFirstTimeSlide.setOnFirstTimeSlideCtaClicked {
                    viewModel.firstTimeSlideState = FirstTimeSlideState.DISMISSED
                    viewModel.updateStartState()
                }
            }
            NoneSingletonState -> {
                binding.blazeMomentsFirstTimeSlide.setGone()
                // The adapter acts as a set-up-once flag, so a later NoneSingletonState only hides
                // the slide.
                if (fragment.adapter != null) return@collect
                BroadcastHelper.notifyPlayerAppeared(BlazePlayerType.MOMENTS, viewModel.broadcasterId)
                // Keeps the screen on while the player window is shown.
                fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                fragment.setupViewPager()
                // An existing player in the view model is reused; a new one is built only when
                // none exists.
                if (viewModel.playerHolder == null) viewModel.playerHolder = ExoPlayerFactory().buildPlayer(PlayerConfig(true))
                // A missing mute value counts as unmuted.
                viewModel.setMuted(viewModel.isMutedLive.value ?: false)
                viewModel.playerHolder?.let { fragment.playerHost.prepare(it) }
                viewModel.autoPlay = true
                // Submits whatever queue is already published; submitMoments ignores an empty
                // list.
                fragment.submitMoments(viewModel.queueFlow.value)
            }
            else -> {}
        }
    }

/** Shows the moments in the pager and starts the entry moment once they first arrive. */
internal fun MomentsPlayerFragment.submitMoments(moments: List<BlazePlayableItem>) {
    val pager = binding?.blazeMomentsViewPager ?: return
    // An empty list leaves the pager invisible and isLayoutReady false, so a later non-empty list
    // still triggers the first positioning.
    if (moments.isEmpty()) return
    adapter?.submitList(moments) {
        // This runs after the list is committed, and only the first commit per view positions the
        // pager.
        if (isLayoutReady) return@submitList
        isLayoutReady = true
        // Example: with ids [x,y,z] and sourceId y, the page is 1; a sourceId not in the list
        // gives -1, which is coerced to 0, so playback starts at the first moment.
        val index = moments.indexOfFirst { it.id == playerViewModel.sourceId }.coerceAtLeast(0)
        // The jump to the page is made without a smooth scroll.
        pager.setCurrentItem(index, false)
        pager.setVisible()
        playerViewModel.onMomentChanged(moments[index], com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection.FORWARD)
    }
}

/** The ads configuration a restored player saved; none on a fresh start, when the arguments apply. */
internal fun Bundle?.getAdsConfigType(): BlazeMomentsAdsConfigType? =
    this?.let { BundleCompat.getSerializable(it, ADS_CONFIG_TYPE, BlazeMomentsAdsConfigType::class.java) }

/**
 * A null type means a fresh launch, or a restore with no saved type, which is the only case where
 * arguments are applied.
 */
internal fun BlazeMomentsAdsConfigType?.isArgsValid() = this == null

/**
 * Any non-null bundle counts as restored, whatever it contains.
 */
internal fun Bundle?.isRestoredState() = this != null

internal const val ADS_CONFIG_TYPE = "moments_ads_config_type"

/** Starts the player on its entry's moments, as the repository keeps them. */
internal fun MomentsPlayerViewModel.initialize() {
    // With no entry id, nothing is published and isPrepared is left unchanged.
    val entryId = if (isEntryIdInitialized()) entryId else return
    // When no ads type was restored or set, FIRST_AVAILABLE_ADS_CONFIG is used.
    MomentsRepository.publish(entryId, adsConfigType ?: BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG)
    isPrepared = true
}

/** Whether the first-time slide is on screen or was dismissed. */
internal enum class FirstTimeSlideState { SHOWING, DISMISSED }

/** The moment's share text: the sharing copy, then its link on the share domain. */
internal fun MomentsPlayerViewModel.buildShareUrl(playable: BlazePlayableItem): String {
    // Ads, placeholders and other non-moment content get an empty string, and so does a failed
    // config check or a missing links configuration.
    if (playable.type !is MomentItem || !ConfigValidator.isValidConfig()) return ""
    val config = AppConfigManager.appConfig?.universalLinksConfiguration ?: return ""
    // The link is the protocol, then ://, then the domain, the moment sharing path and the
    // playable id joined by slashes.
    val url = "${config.shareProtocol}://${config.shareDomain}/${config.sharingPath?.moment}/${playable.id}"
    return ShareUrlBuilder.build(config.sharingCopy?.moment, playable, url)
}

/** Hands the playable's media to the caches ahead of its turn. */
internal fun MomentsPlayerViewModel.prefetchPlayable(playable: BlazePlayableItem) = emitPlayableEvents(playable)

/** How many moments after the current one are prepared ahead. */
internal val com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel.prefetchCount: Int
    get() = playablesPerPlaylist.firstOrNull() ?: 0

/** The media the caches prepare ahead, as they key it. */
internal val MomentsPlayerViewModel.eventsFlow
    get() = contentEvents.map { (it as SourceType.VideoSourceType).run { Cacheable(urlString, bitrate, fileSize) } }

internal fun MomentsPlayerViewModel.onPlaybackCompleted() {
    playbackCompletedCount = 0
}

/** What was on screen and how much of it, from where. */
internal class AnalyticsPropsVisibility(val itemId: String) {
    var percentileVisible = 0
}

internal enum class BlazeInteractionSource { STORIES, MOMENTS }

internal data class ItemVisibilityEvent(val screenName: String, val props: AnalyticsPropsVisibility, val source: BlazeInteractionSource)

internal fun createItemVisibilityEvent(screenName: String, props: AnalyticsPropsVisibility, source: BlazeInteractionSource) =
    ItemVisibilityEvent(screenName, props, source)

/** A moment that was on screen is stored as viewed, to be synced with the user's activity. */
internal fun MomentsPlayerViewModel.sendEvent(event: ItemVisibilityEvent) {
    /**
     * Only moments-sourced events are stored as viewed; stories events are ignored here.
     */
    if (event.source == BlazeInteractionSource.MOMENTS) MomentsRepository.markViewed(event.props.itemId)
}

internal val Activity.screenName: String get() = javaClass.simpleName

internal fun Context.isActive() = isActivityActive()

internal fun Context.getOrientation() = resources.configuration.orientation

/**
 * Any Throwable from block, Errors included, goes to BlazeSDK.globalThrowableCatcher instead of
 * propagating.
 */
internal inline fun catchAndLogUnit(block: () -> Unit) = try {
    block()
} catch (e: Throwable) {
    BlazeSDK.globalThrowableCatcher(e, null)
}

/** Opens the app's share sheet with [shareText]. */
internal fun MomentsPlayerFragment.invokeShareChooser(shareText: String) {
    playerViewModel.mutableErrorLive.value = null
    // A null title leaves the system's default chooser title in place.
    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText), null))
}

/** Hands a link in the moment's description to the app. */
internal class BodyTextLinkCallback(private val holder: MomentsPlayerViewHolder, private val playable: BlazePlayableItem) : (String) -> Unit {
    override fun invoke(link: String) {
        // The broadcaster id is null when the holder's listener is not a MomentsPlayerFragment,
        // and the link is sent anyway.
        val broadcasterId = (holder.listener as? MomentsPlayerFragment)?.playerViewModel?.broadcasterId
        BroadcastHelper.triggerBodyTextLink(BlazePlayerType.MOMENTS, broadcasterId, link)
    }
}

/** Shows the loaded interaction when its moment is still the one bound. */
internal class MomentInteractionCallback(
    private val holder: MomentsPlayerViewHolder,
    private val playable: BlazePlayableItem?,
    private val interaction: InteractionModel,
) : () -> Unit {
    override fun invoke() {
        // The id check ignores results for a holder that has since been bound to another playable.
        if (holder.playable?.id == playable?.id) holder.interactionView.setVisible()
    }
}

/** Keeps a failed interaction hidden. */
internal class MomentInteractionErrorCallback(private val holder: MomentsPlayerViewHolder, private val playable: BlazePlayableItem?) : () -> Unit {
    override fun invoke() {
        // Uses the same id check as the success callback, so a stale failure does not hide the
        // interaction of a newly bound moment.
        if (holder.playable?.id == playable?.id) holder.interactionView.setInvisible()
    }
}

/** The moment a playable shares, when it is one (ads are not shared). */
internal fun extractData(item: BlazePlayableItem) = (item.type as? MomentItem)?.moment

/** The quarter of the current playable played so far. */
internal val MomentsPlayerViewModel.currentIndex get() = getProgressPercent() / 25
