/*
 * Renders one story playlist page of a story player inside a RecyclerView. It binds the playlist
 * style, the current playable's preview image, CTA, chip, side buttons, progress segments,
 * interaction overlay and optional banner ad. bindPlaylist stores the playlist and style first and
 * then calls bindPlayable, because bindPlayable and the progress count read those fields. Touches,
 * taps and button presses go to the listener cast to StoryViewerPresenter and its viewModel, which
 * own play state, navigation, sharing and analytics. The mute flag lives in a companion field
 * shared by every holder, and attachPlayerView moves one shared player view into whichever page is
 * showing.
 */
package com.ixsafen.blazesdk

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.BlazeTextCase
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerButtonsStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerCtaStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The lint check is suppressed because the tap areas get an OnTouchListener that never calls
 * performClick; the handler returns false, so the views still run their own click handling.
 */
@SuppressLint("ClickableViewAccessibility")
internal class StoryPlayerViewHolder(
    val binding: StoryPlayerBinding,
    val listener: BlazeSdkTagMarker,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by bindPlaylist; countPlayablesWithProgress reads it, and while it is null an indexed
     * playable yields zero segments.
     */
    var playlist: BlazePlaylist? = null
    /**
     * While null, bindPlayable skips CTA, chip and button binding and the progress bar is built
     * with a null style.
     */
    var style: BlazeStoryPlayerStyle? = null
    /**
     * Replaced at the start of every bindPlayable; CTA validation, player attachment and the
     * progress index all compare against it.
     */
    var currentPlayable: BlazePlayable? = null
    /**
     * Built with the application context and given a generated id so ConstraintSet calls can
     * address it by id.
     */
    val interactionView: InteractionStore =
        InteractionStore(binding.root.context.applicationContext).apply {
            id = View.generateViewId()
        }

    /**
     * addBannerToLayout must run before any bind, because bindInteraction only changes guidelines
     * and percent sizes of a view already placed in constraintLayout.
     */
    init {
        setupClickListeners()
        addBannerToLayout()
        disableHapticOnButtons()
    }

    /**
     * Pauses playback while a finger is down and resumes on release; returning false leaves the
     * event unconsumed so the click and long-click listeners on the tap areas still fire.
     */
    private fun onPlayerTouch(
        view: View,
        motionEvent: MotionEvent,
    ): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                (listener as StoryViewerPresenter).viewModel.updatePlayState(false)
            }
            MotionEvent.ACTION_UP -> {
                val viewModel = (listener as StoryViewerPresenter).viewModel
                // Playback resumes on release only if no drag is active and no share link is
                // pending, so a swipe or an open share flow keeps the story paused.
                if (viewModel.dragState == DragState.IDLE && viewModel.shareLink.value == null) {
                    viewModel.pauseRequested.value = true
                    viewModel.updatePlayState(true)
                }

                // Reset drag state
                viewModel.dragState = DragState.IDLE
            }
            // On cancel, playback resumes whenever no drag is active, regardless of a pending
            // share link, and pauseRequested is set in every case.
            MotionEvent.ACTION_CANCEL -> {
                val viewModel = (listener as StoryViewerPresenter).viewModel
                if (viewModel.dragState == DragState.IDLE) {
                    viewModel.updatePlayState(true)
                }

                viewModel.pauseRequested.value = true
                viewModel.dragState = DragState.IDLE
            }
        }
        return false
    }

    /**
     * One listener instance serves both prevTapArea and nextTapArea.
     */
    private val touchListener =
        View.OnTouchListener { view: View, motionEvent: MotionEvent ->
            onPlayerTouch(view, motionEvent)
        }

    /**
     * Refreshes the mute icon, then reparents the shared player view into this page's
     * playerContainer unless it is already there.
     */
    fun attachPlayerView(appPlayerView: PlayerHost) {
        binding.apply {
            blazeStoryMute.isSelected = !soundEnabled
            blazeStoryMute.applyCustomImage(style?.buttons?.mute?.customImage,
            )

            if (playerContainer == appPlayerView.view.parent) {
                // The view is already attached to the correct parent
                return
            }

            // Find the view using its ID from the ViewPager
            val rootView = appPlayerView.view
            // Walks up from the player view to the ancestor whose id matches this holder's root
            // id, which is the page item currently holding the player.
            val parentView =
                rootView.findAncestorGroupById(binding.root.id)

            // The old page gets its preview image back and releases the player view; a View with a
            // parent cannot be added to another ViewGroup, so this removal must come before
            // addView.
            parentView?.let { viewPagerItem ->
                val holder = StoryPlayerBinding.bind(viewPagerItem)
                holder.blazePreviewImage.setVisible()
                holder.playerContainer.removeView(appPlayerView.view)
            }
            currentPlayable?.let { playable ->
                val videoData = playable.content as? VideoData
                // Only video content receives the player view; image playables keep showing the
                // preview image alone.
                if (videoData != null) {
                    playerContainer.addView(appPlayerView.view)
                }
            }
        }
    }

    /**
     * Haptics are off and each long-press listener returns true, so a long press on close, mute or
     * CTA is consumed and produces no feedback.
     */
    private fun disableHapticOnButtons() {
        binding.apply {
            blazeStoryClose.isHapticFeedbackEnabled = false
            blazeStoryClose.setOnLongClickListener { blockLongPressClose() }
            blazeStoryMute.isHapticFeedbackEnabled = false
            blazeStoryMute.setOnLongClickListener { blockLongPressMute() }
            blazeStoryCta.isHapticFeedbackEnabled = false
            blazeStoryCta.setOnLongClickListener { blockLongPressCta() }
        }
    }

    /**
     * Adds interactionView with 0x0 (match-constraint) size and pins its start and top to the two
     * guidelines that bindInteraction later moves.
     */
    private fun addBannerToLayout() {
        binding.constraintLayout.addView(
            interactionView,
            ConstraintLayout.LayoutParams(0, 0),
        )

        // Cloning the live layout keeps every existing constraint, so applyTo only adds the two
        // new connections.
        val constraintSetInteraction = ConstraintSet()
        constraintSetInteraction.clone(binding.constraintLayout)
        constraintSetInteraction.connect(
            interactionView.id,
            ConstraintSet.START,
            binding.guidelineStart.id,
            ConstraintSet.START,
        )
        constraintSetInteraction.connect(
            interactionView.id,
            ConstraintSet.TOP,
            binding.guidelineTop.id,
            ConstraintSet.TOP,
        )
        constraintSetInteraction.applyTo(binding.constraintLayout)
    }

    /**
     * All of the binding runs inside one try, so any failure goes to globalThrowableCatcher
     * instead of crashing the list.
     */
    fun bindPlaylist(
        playlistToBind: BlazePlaylist,
        storyPlayerStyle: BlazeStoryPlayerStyle?,
    ) {
        try {
            binding.apply {
                playlist = playlistToBind
                style = storyPlayerStyle
                blazePreviewImage.setVisible()
                // The page opens on the playable returned by indexOfLastPlayingPlayable; an
                // out-of-range index throws and is caught below.
                val playable =
                    playlistToBind.playables[playlistToBind.indexOfLastPlayingPlayable()]

                storyPlayerStyle?.title?.let { titleStyle ->
                    blazeStoryTitle.apply {
                        textSize = titleStyle.textSize
                        setTextColor(titleStyle.textColor)
                        setTypefaceFromResource(titleStyle.fontResId)
                    }
                }

                // The banner is bound before bindPlayable, because bindPlayable decides banner
                // visibility from adBannerViewContainer's child count.
                bindBannerAd(playlistToBind.bannerAdInfo)
                prevTapArea.setOnTouchListener(touchListener)
                nextTapArea.setOnTouchListener(touchListener)

                blazeStoryMute.isSelected = !soundEnabled
                blazeStoryMute.applyCustomImage(storyPlayerStyle?.buttons?.mute?.customImage,
                )

                // The share click listener is only attached when hasState returns non-null and the
                // config validates, the same condition bindButtons passes for the share button.
                if (HasStateExtensions.hasState(playable) != null && ConfigValidator.isValidConfig()) {
                    blazeStoryShare.setOnClickListener { view -> onShareClicked(view) }
                }

                // Passing true makes bindPlayable rebuild the progress segments for the new
                // playlist.
                bindPlayable(playable, true)
                blazeStoryMute.setOnClickListener { view -> onMuteClicked(view) }
                applyPreviewAspectRatio()

                // In right-to-left layouts the preview guideline is moved to the middle of the
                // layout.
                val isRtl = binding.root.isRtl()
                if (isRtl) {
                    (binding.previewGuideline.layoutParams as? ConstraintLayout.LayoutParams)?.guidePercent =
                        0.5f
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Pins the player container and the preview image to the top (bias 0) and gives both a 9:16
     * ratio; for example, a 1080 px wide container becomes 1920 px tall.
     */
    private fun applyPreviewAspectRatio() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root as ConstraintLayout)

        constraintSet.setVerticalBias(
            binding.playerContainer.id,
            0f,
        )
        constraintSet.setVerticalBias(
            binding.blazePreviewImage.id,
            0f,
        ) // Adjust the position (0 f = top, 1 f = bottom)
        constraintSet.setVerticalBias(
            binding.root.id,
            0f,
        ) // Adjust the position (0 f = top, 1 f = bottom)

        constraintSet.setDimensionRatio(
            binding.playerContainer.id,
            "9:16",
        ) // Set aspect ratio for the player container
        constraintSet.setDimensionRatio(
            binding.blazePreviewImage.id,
            "9:16",
        ) // Set aspect ratio for the preview image

        constraintSet.setVerticalBias(
            binding.playerContainer.id,
            0f,
        ) // Align to the top
        constraintSet.applyTo(binding.root as ConstraintLayout)
    }

    private fun blockLongPressClose(): Boolean = true

    private fun blockLongPressMute(): Boolean = true

    private fun blockLongPressCta(): Boolean = true

    // A playable without an index is shown as a single progress segment
    fun countPlayablesWithProgress(playable: BlazePlayable): Int {
        // Example: a playlist with five playables of which four have an index gives four segments,
        // while a playable with a null index always gets one.
        var counter = 1
        if (playable.index != null) {
            counter =
                playlist?.playables?.count { item: BlazePlayable ->
                    item.index != null
                } ?: 0
        }
        return counter
    }

    /**
     * Uses two separate try blocks, so an interaction failure is reported but the image, buttons
     * and progress are still bound.
     */
    fun bindPlayable(
        playableToBind: BlazePlayable,
        loadPreviewImage: Boolean,
    ) {
        // The previous playable is kept before currentPlayable is replaced.
        val currentPlayablePrev = currentPlayable
        currentPlayable = playableToBind

        // Ads and placeholders carry no interaction, so for them the overlay stays hidden.
        val interaction =
            when (val content = playableToBind.type) {
                is MomentItem -> content.moment.interaction
                is FillAspect -> content.item.interaction
                is AdContent -> null // Ads don't show interactions
                is PlaceholderContent -> null
            }

        try {
            // The overlay is cleared and hidden before each bind, so the previous playable's
            // interaction is not left on screen.
            with(interactionView) {
                clearAnimation()
                visibility = View.INVISIBLE
                if (interaction != null) {
                    // The callbacks receive the playable captured at load time rather than reading
                    // currentPlayable when they run.
                    val interactionPlayable = currentPlayable
                    // Position and size are applied before loading starts.
                    bindInteraction(interaction)
                    loadInteraction(
                        interaction.id,
                        interaction.htmlUrl,
                        interaction.initData,
                        interaction.designOverrides,
                        interaction.userAnswer,
                        InteractionLoadedCallback(this@StoryPlayerViewHolder, interactionPlayable, interaction),
                        InteractionErrorCallback(this@StoryPlayerViewHolder, interactionPlayable),
                        InteractionResponseHandler((listener as StoryViewerPresenter).viewModel, interactionPlayable as? BlazePlayableItem, interaction),
                    )
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }

        try {
            binding.apply {
                // Placeholders are treated like ads for banner purposes.
                val isAdPlayable = (playableToBind.type is AdContent) || (playableToBind.type is PlaceholderContent)
                // The banner shows only if bindBannerAd actually added a view and the playable is
                // not an ad or placeholder.
                val showAdBanner = binding.adBannerViewContainer.childCount > 0 && !isAdPlayable
                binding.adBannerViewContainer.setVisibleOrGone(showAdBanner)

                val imageIsAlreadyDownloaded = currentPlayable?.content is ImageSource
                val isTransitioningFromAd =
                    (currentPlayable?.type is AdContent) || (currentPlayablePrev?.type is AdContent)
                blazePreviewImage.setVisible()
                // Image playables use their own URL and videos use their loading image; unknown
                // content passes a null URL.
                val imageUrl =
                    when (val content = playableToBind.content) {
                        is ImageSource -> content.urlString
                        is VideoData -> content.loadingImageUrl
                        is UnknownContent -> null
                    }
                blazePreviewImage.loadAndCacheImage(
                    url = imageUrl,
                )
                style?.let {
                    bindCta(it.cta, playableToBind)
                    bindLiveChip(playableToBind, it)
                    bindButtons(it.buttons, playableToBind)
                }
                // Segments are rebuilt only when requested; otherwise the existing bar just moves
                // its progress to the new index.
                if (loadPreviewImage) {
                    bindProgressBar(playableToBind, style?.progressBar)
                }
                // A playable without an index sets the progress to position 0.
                progressBar.updateProgress(currentPlayable?.index ?: 0)
            }
        } catch (e: Exception) {
            // Binding failures leave the item as it is
        }
    }

    /**
     * Writes the shared companion flag, so it affects every holder, but only this holder's icon is
     * refreshed here.
     */
    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
        binding.blazeStoryMute.isSelected = !soundEnabled
        binding.blazeStoryMute.applyCustomImage(style?.buttons?.mute?.customImage,
        )
    }

    /**
     * The container is emptied on every call, so a null ad, null request data or a missing banner
     * handler leaves no banner.
     */
    fun bindBannerAd(ad: BlazeBannerAdInfo?) = with(binding) {
        adBannerViewContainer.removeAllViews()
        val gamBannerAdData = ad?.asRequestData()
        if (gamBannerAdData != null) {
            val adView =
                BlazeSDK.googleBannerAdHandler?.createAndLoadAdBannerView(
                    root.context,
                    gamBannerAdData,
                    BannerEventLambda(this@StoryPlayerViewHolder),
                )
            if (adView != null) {
                binding.adBannerViewContainer.addView(adView)
            }
        }
    }

    /**
     * The CTA shows only when its text is non-blank; otherwise it is made invisible, so it still
     * keeps its layout space.
     */
    private fun bindCta(
        ctaStyle: BlazeStoryPlayerCtaStyle,
        playable: BlazePlayable,
    ) = with(binding) {
        val isCtaVisible = playable.cta != null && playable.cta?.text?.isNotBlank() == true
        if (isCtaVisible) {
            blazeStoryCta.apply {
                setTextSize(ctaStyle.textSize)
                setTypefaceFromResource(ctaStyle.fontResId)
                text = playable.cta!!.text
                // cornerRadius is converted with toPx before being used as the card radius.
                radius = ctaStyle.cornerRadius.toPx.toFloat()

                // A parse failure is only logged, and a null parse result leaves the previous
                // background color in place.
                try {
                    ColorStringParser.rgbaToColorInt(playable.cta!!.backgroundColor)
                        ?.let { setCardBackgroundColor(it) }
                } catch (e: Exception) {
                    Log.e("Color exception - background", playable.cta!!.backgroundColor)
                }

                // Only IllegalArgumentException is caught for the text color.
                try {
                    ColorStringParser.rgbaToColorInt(playable.cta!!.textColor)?.let { setTextColor(it) }
                } catch (e: IllegalArgumentException) {
                    Log.e("Color exception - text, ", playable.cta!!.textColor)
                }
                // The click carries the playable bound here; onCtaClicked rejects it if the holder
                // has since moved to another playable.
                setOnClickListener { view -> onCtaClicked(playable, view) }
                setVisible()
            }
        } else {
            blazeStoryCta.setInvisible()
        }
    }

    /**
     * Guideline percents place the overlay's top-left corner and percent sizes set its extent; for
     * example, startOffset 0.1 and relativeWidth 0.5 on a 1080 px layout start it at 108 px with a
     * width of 540 px.
     */
    private fun bindInteraction(interaction: InteractionModel) = with(binding) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.setGuidelinePercent(
            guidelineStart.id,
            interaction.startOffset,
        )
        constraintSet.setGuidelinePercent(
            guidelineTop.id,
            interaction.topOffset,
        )
        constraintSet.constrainPercentWidth(
            this@StoryPlayerViewHolder.interactionView.id,
            interaction.relativeWidth,
        )
        constraintSet.constrainPercentHeight(
            this@StoryPlayerViewHolder.interactionView.id,
            interaction.relativeHeight,
        )
        constraintSet.applyTo(constraintLayout)
    }

    private fun bindButtons(
        buttonsStyle: BlazeStoryPlayerButtonsStyle,
        playable: BlazePlayable,
    ) = with(binding) {
        // This flag is passed as the share button's visibility input.
        val ignoredSkippable =
            HasStateExtensions.hasState(playable) != null &&
                ConfigValidator.isValidConfig()

        val shareButton: ImageView = blazeStoryShare
        shareButton.setPlayerButtonUi(buttonsStyle.share,
            ignoredSkippable,
            playable.type,
        )

        val muteButton: ImageView = blazeStoryMute
        val muteStyle =
            buttonsStyle.mute
        muteButton.setPlayerButtonUi(muteStyle,
            playableItemType = playable.type,
        )

        val closeButton: ImageView = blazeStoryClose
        // A visible exit style selects HIDE mode and a hidden one GONE; the mode is passed with
        // shouldShowCloseButton to setPlayerButtonUi.
        val closeButtonVisibilityConfiguration =
            if (buttonsStyle.exit.isVisible) {
                VisibilityMode.HIDE
            } else {
                VisibilityMode.GONE
            }
        closeButton.setPlayerButtonUi(
            buttonsStyle.exit,
            playable.shouldShowCloseButton,
            playable.type,
            closeButtonVisibilityConfiguration,
        )

        // Stacks the non-GONE buttons in the order close, mute, share: the first goes under the
        // progress bar and bounds the title container's end, and each later one goes under the
        // previous one. Example: with close GONE, mute sits under the progress bar, share under
        // mute, and the title ends at mute.
        var previousView: ImageView? = null
        listOf(
            blazeStoryClose,
            blazeStoryMute,
            blazeStoryShare,
        ).forEach { view ->
            if (view.visibility != View.GONE) {
                if (previousView != null) {
                    view.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = previousView!!.id
                    }
                } else {
                    view.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = progressBar.id
                    }
                    blazeStoryTitleAndChipContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        endToStart = view.id
                    }
                }
                previousView = view
            }
        }
        // When no button is visible, the title container's end is tied to the progress bar
        // instead.
        if (previousView == null) {
            blazeStoryTitleAndChipContainer.setEndConstraintTo(progressBar.id)
        }

        // Apply last update & title
        val lastUpdateText =
            if (style?.lastUpdate?.textCase == BlazeTextCase.UPPERCASE) {
                playable.itemTime?.uppercase(Locale.ROOT)
            } else {
                playable.itemTime
            }
        // A hidden title or last-update line becomes an empty string rather than null.
        val titleText =
            if (style?.title?.isVisible == true) {
                playable.title ?: ""
            } else {
                ""
            }
        val topText = if (style?.lastUpdate?.isVisible == true) lastUpdateText ?: "" else ""
        // OneShotPreDrawListener runs the runnable once, just before the next draw, when
        // blazeStoryTitle has been laid out with its real width.
        OneShotPreDrawListener.add(
            blazeStoryTitle,
            EllipsizedTextRunnable(
                blazeStoryTitle,
                blazeStoryTitle,
                titleText,
                topText,
                R.color.blaze_gray,
                R.dimen.blaze_common_small_text_size,
            ),
        )
    }

    /**
     * A live playable takes the live chip even if it is also an ad; other playables get no chip.
     */
    private fun bindLiveChip(
        playable: BlazePlayable,
        style: BlazeStoryPlayerStyle,
    ) {
        val config =
            when {
                playable.isLive -> style.chips.live
                playable.type is AdContent -> style.chips.ad
                else -> null
            }

        val shouldShowChip = config != null && config.isVisible

        binding.apply {
            val context = root.context

            if (shouldShowChip && config != null) {
                // The radius is a fixed 32 px repeated for all eight entries, an x and y pair for
                // each of the four corners.
                val cornerRadiusInPx = 32f
                blazeStoryLiveChip.background =
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadii =
                            floatArrayOf(
                                cornerRadiusInPx,
                                cornerRadiusInPx,
                                cornerRadiusInPx,
                                cornerRadiusInPx,
                                cornerRadiusInPx,
                                cornerRadiusInPx,
                                cornerRadiusInPx,
                                cornerRadiusInPx,
                            )
                        // A null backgroundColor leaves the drawable without a fill color.
                        config.backgroundColor?.let { setColor(it) }
                        setStroke(0, Color.TRANSPARENT)
                    }
                blazeStoryLiveChip.text = config.text
                blazeStoryLiveChip.setTextColor(config.textColor)
                blazeStoryLiveChip.setPadding(
                    config.padding.start.toPx,
                    config.padding.top.toPx,
                    config.padding.end.toPx,
                    config.padding.bottom.toPx,
                )

                // The title is offset from the chip only while the chip is shown; otherwise its
                // start margin is reset to 0.
                blazeStoryTitle.setMarginStart(context.resources.getDimension(R.dimen.blaze_common_small_margin).roundToInt())
                blazeStoryLiveChip.setVisible()
            } else {
                blazeStoryTitle.setMarginStart(0)
                blazeStoryLiveChip.setGone()
            }
        }
    }

    /**
     * Rebuilds the segmented bar. Example: four stories with current index 2 gives segments 0 and
     * 1 filled to max, segments 2 and 3 empty, and three 7 px spacers between them.
     */
    private fun bindProgressBar(
        playable: BlazePlayable,
        progressBarStyle: BlazeStoryPlayerProgressBarStyle?,
    ) {
        val storiesCount = countPlayablesWithProgress(playable)
        val mProgressBar = binding.progressBar
        val indexToShow = currentPlayable?.index ?: 0

        runCatching {
            // Clearing has its own runCatching, so a failure there is reported and the rebuild
            // still proceeds.
            runCatching {
                mProgressBar.removeAllViews()
                mProgressBar.views.clear()
            }.onFailure { throwable ->
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
            for (index in 0 until storiesCount) {
                binding.progressBar.addProgress(progressBarStyle)
                // Segments before the current index are shown as complete.
                if (index < indexToShow) {
                    val storyProgressBar = binding.progressBar.views[index]
                    storyProgressBar.updateProgress(
                        storyProgressBar.binding.progressIndicator.max.toLong(),
                        storyProgressBar.binding.progressIndicator.max.toLong(),
                    )
                }

                // A spacer follows every segment except the last.
                if (index < storiesCount - 1) {
                    runCatching {
                        val view = View(binding.progressBar.context)
                        view.layoutParams =
                            LinearLayout.LayoutParams(
                                7,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            )
                        mProgressBar.addView(view)
                    }.onFailure { throwable ->
                        BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                    }
                }
            }
        }.onFailure { throwable ->
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    /**
     * Long presses on the tap areas are routed separately from taps; see the two long-click
     * handlers below.
     */
    private fun setupClickListeners() {
        with(binding) {
            blazeStoryClose.setOnClickListener { onCloseClicked() }
            prevTapArea.setOnClickListener { onPrevClicked() }
            prevTapArea.setOnLongClickListener { onPrevLongClicked() }
            nextTapArea.setOnClickListener { onNextClicked() }
            nextTapArea.setOnLongClickListener { onNextLongClicked() }
        }
    }

    private fun onCloseClicked() {
        (listener as StoryViewerPresenter).exitWithTrigger(EventExitTrigger.CLOSE_BUTTON)
    }

    /**
     * Navigation happens only when the pager is idle and the playable is not marked unskippable;
     * inside run, currentPlayable resolves to the viewModel's property, and null counts as
     * skippable.
     */
    private fun onPrevClicked() {
        val listener = listener as StoryViewerPresenter
        listener.binding?.blazeStoriesViewPager?.let {
            if (it.isPagerIdle()) {
                listener.viewModel.run {
                    if (currentPlayable?.isSkippable != false) {
                        navigate(StoryNavigationAction.PREV)
                    }
                }
            }
        }
    }

    private fun onNextClicked() {
        val listener = listener as StoryViewerPresenter
        listener.binding?.blazeStoriesViewPager?.let {
            if (it.isPagerIdle()) {
                listener.viewModel.run {
                    if (currentPlayable?.isSkippable != false) {
                        navigate(StoryNavigationAction.NEXT)
                    }
                }
            }
        }
    }

    /**
     * Story items are identified by their inner item id and ads by the playable id; any other type
     * gives null.
     */
    private fun onCtaClicked(
        playable: BlazePlayable,
        view: View,
    ) {
        val currentPlayableId =
            when (val content = playable.type) {
                is FillAspect -> content.item.id
                is AdContent -> playable.id
                else -> null
            }

        // The id is compared with the holder's current playable, so a click from a playable that
        // is no longer bound is dropped.
        if (!isValidCta(currentPlayableId)) {
            return
        }

        view.animateAndVibrate()

        val listener = listener as StoryViewerPresenter
        val viewModel = listener.viewModel
        // The kind of event is chosen from the viewModel's current playable, not from the clicked
        // one.
        val story = viewModel.currentPlayable?.type
        if (story is FillAspect) {
            viewModel.sendStoryEvent(EventActionName.CTA_CLICK, viewModel.createStoryPlayerProps(story))
        } else if (story is AdContent) {
            // notify ad sdk cta clicked
            val adInfo = viewModel.adPixelTracker.adModel
            // The ad SDK is notified only when the pixel tracker holds an ad model; the AD_CLICK
            // analytics event is sent either way.
            if (adInfo != null) {
                BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                    BlazeGoogleCustomNativeAdsHandler.EventType.CTA_CLICKED,
                    adInfo,
                )
            }

            viewModel.sendAdEvent(EventActionName.AD_CLICK, viewModel.createStoryPlayerAdProps(story))
        }

        // Every CTA click that passes the id check reaches the presenter, whatever the content
        // type.
        listener.onPlayableClicked(playable, BlazePlayerType.STORIES)
    }

    private fun isValidCta(contentId: String?): Boolean {
        val storyId = currentPlayable?.id
        return contentId == storyId
    }

    /**
     * Returning true consumes the long press, so the tap-area click does not also fire and trigger
     * navigation.
     */
    private fun onPrevLongClicked(): Boolean {
        (listener as StoryViewerPresenter).onLongPress()
        return true
    }

    private fun onNextLongClicked(): Boolean {
        (listener as StoryViewerPresenter).onLongPress()
        return true
    }

    private fun onShareClicked(view: View) {
        view.animateAndVibrate()

        val viewModel = (listener as StoryViewerPresenter).viewModel

        viewModel.currentPlaylist?.let { currentPlaylist ->
            viewModel.currentPlayable?.let { currentPlayable ->
                val config =
                    AppConfigManager.appConfig
                        ?.universalLinksConfiguration
                val storySharingCopy = config?.sharingCopy?.story
                // The sharing copy is used only when both the config and its story copy exist;
                // otherwise null is passed on.
                val escapedStoryCopy =
                    if (config != null && storySharingCopy != null) {
                        storySharingCopy
                    } else {
                        null
                    }
                val shareUrl =
                    StringBuilder().append(config?.shareProtocol).append("://")
                        .append(config?.shareDomain)
                        .append('/').append(config?.sharingPath?.story).append('/')
                        .append(currentPlaylist.id).append('/')
                        .append(currentPlayable.id)
                val url = shareUrl.toString()
                val link =
                    ShareUrlBuilder.build(
                        escapedStoryCopy,
                        currentPlayable,
                        url,
                    )
                // A blank link is not posted; a posted link also keeps onPlayerTouch from resuming
                // playback on release.
                if (link.isNotBlank()) {
                    viewModel.shareLink.postValue(link)
                }
            }
        }

        // Share analytics are sent only for story items, with an extra interaction event when the
        // item has an interaction.
        val story = viewModel.currentPlayable?.type as? FillAspect

        if (story != null) {
            viewModel.sendStoryEvent(EventActionName.SHARE_CLICK, viewModel.createStoryPlayerProps(story))
            if (story.item.interaction != null) {
                viewModel.sendInteractionEvent(
                    EventActionName.SHARE_CLICK,
                    viewModel.createStoryPlayerInteractionProps(story),
                )
            }
        }
    }

    /**
     * The shared flag is toggled first, so the viewModel receives the new muted state; for
     * example, sound on becomes muted = true.
     */
    private fun onMuteClicked(view: View) {
        view.animateAndVibrate()
        setSoundEnabled(!soundEnabled)
        (listener as StoryViewerPresenter).viewModel.updateMuted(!soundEnabled)
    }

    companion object {
        /**
         * Shared by every holder and kept across rebinds; starts with sound on.
         */
        var soundEnabled: Boolean = true
    }
}
