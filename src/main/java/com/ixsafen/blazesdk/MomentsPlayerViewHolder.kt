/*
 * Binds one moment item to a RecyclerView row that plays it full screen. bind() stores the item in
 * playable and then sets up the preview image, the player area, gradients, texts, chip, seek bar,
 * buttons and any interaction overlay. Most layout work clones a ConstraintSet from a container,
 * rewires the CTA button, seekBar, iconsContainer and bodyTextShadingContainer, and applies the
 * set back, so later steps override earlier ones on the same edges. Layout modes that depend on
 * measured view positions hide the CTA and finish after a layout pass through
 * layoutBottomComponents. Taps on like, share, CTA and play/pause are passed to listener, which
 * the click handlers cast to MomentsPlayerFragment.
 */
package com.ixsafen.blazesdk

import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerBodyTextStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaIconStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.BOTTOM_TO_CONTAINER
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.BOTTOM_TO_PLAYER
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerHeadingTextStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerSeekBarStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment

/**
 * A holder keeps one interaction view and one seek bar listener for its whole life and rebinds
 * them per item. When layoutContext is null, updateGuidelines leaves the safe-area guidelines
 * where the layout put them, and applyVideoLayout falls back to the 9:16 player mode.
 */
internal class MomentsPlayerViewHolder(
    val binding: MomentsPlayerBinding,
    val listener: Marker,
    val layoutContext: MomentsPlayerHost?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Built from the application context and given a generated id, because the ConstraintSet calls
     * in addInteractionView and applyInteractionLayout can only refer to a view that has an id.
     */
    val interactionView = InteractionStore(
        binding.root.context.applicationContext
    ).apply { id = View.generateViewId() }
    /**
     * Kept so applySeekBarStyle can remove the previous listener before it adds a new one on the
     * next bind.
     */
    var seekBarListener: MomentsScrubListener? = null
    /**
     * The item last passed to bind. applyConstraints, layoutBottomComponents, attachPlayerView,
     * playerButtonBind and the body text all read it and do less when it is null.
     */
    var playable: BlazePlayableItem? = null

    /**
     * Runs once per holder, not once per bind, so the interaction view is added to its container
     * only once.
     */
    init {
        addInteractionView()
        updateGuidelines()
    }

    /**
     * The order matters: playable is set first, and bindStyle reaches applyConstraints through
     * bindCtaButton after applyVideoLayout has already rebuilt the player constraints on
     * rootLayout.
     */
    fun bind(item: BlazePlayableItem, style: BlazeMomentsPlayerStyle?) {
        // Must be set before the steps below, because applyConstraints returns at once when
        // playable is null and bindTexts shows body text only for a non-null playable.
        playable = item
        loadPreviewImage(binding, item)
        applyVideoLayout(binding, style, item)
        bindStyle(item, style)
        bindTexts(item, style)
        bindFooterGradient(style)
        applySeekBarStyle(style?.seekBar)
        bindLikeButton(binding, item, style?.buttons?.like)
        bindSharableButton(item)
        // Only MomentItem types can carry an interaction. Any other type passes null, and
        // showInteraction then leaves the overlay hidden.
        showInteraction((item.type as? MomentItem)?.moment?.interaction)
    }

    /**
     * Places interactionView in interactionContainer. Its start and top follow two guidelines, and
     * applyInteractionLayout later moves those guidelines and sets the view's size.
     */
    fun addInteractionView() {
        val binding = binding
        val interactionView = interactionView

        // MATCH_CONSTRAINT for both sides, so the size comes only from the percent width and
        // height that applyInteractionLayout sets.
        binding.interactionContainer.addView(
            interactionView,
            ConstraintLayout.LayoutParams(
                ConstraintSet.MATCH_CONSTRAINT,
                ConstraintSet.MATCH_CONSTRAINT
            )
        )
        // A new ConstraintSet holds no constraints, so cloning the container first keeps its
        // existing children's constraints when applyTo writes the set back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.interactionContainer)
        // Both the start and the top edges attach to guidelines rather than to the parent. Moving
        // a guideline's percent therefore moves the overlay without touching the view's own
        // constraints.
        constraintSet.connect(
            interactionView.id,
            ConstraintSet.START,
            binding.interactionVerticalGuideline.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            interactionView.id,
            ConstraintSet.TOP,
            binding.interactionHorizontalGuideline.id,
            ConstraintSet.TOP
        )
        constraintSet.applyTo(binding.interactionContainer)
    }

    /**
     * Does nothing when style is null. In that case the gradients, chip and share and play buttons
     * keep whatever state they already had.
     */
    fun bindStyle(
        item: BlazePlayableItem,
        style: BlazeMomentsPlayerStyle?,
    ) {
        style?.let { s ->
            binding.apply {
                headerGradient.apply {
                    val gradient = s.headerGradient
                    // The gradient gets three colours with the end colour given twice. It is drawn
                    // only when visible, and a hidden gradient keeps its old drawable but is set
                    // to GONE.
                    if (gradient.isVisible) {
                        applyGradient(
                            this,
                            listOf(
                                gradient.startColor,
                                gradient.endColor,
                                gradient.endColor
                            )
                        )
                    }

                    setVisibleOrGone(gradient.isVisible)
                }

                footerGradient.apply {
                    val gradient = s.footerGradient
                    if (gradient.isVisible) {
                        applyGradient(
                            this,
                            listOf(
                                gradient.startColor,
                                gradient.endColor,
                                gradient.endColor
                            )
                        )
                    }

                    setVisibleOrGone(gradient.isVisible)
                }

                // The item type goes along with the style, so setPlayerButtonUi can style the
                // share button by content type.
                shareButton.apply { setPlayerButtonUi(s.buttons.share, playableItemType = item.type) }
                bindCtaButton(item, s)
                chipView.apply {
                    // Only ad content gets a chip style, so for every other item type chipStyle is
                    // null and the chip is hidden.
                    val chipStyle = if (item.type is AdContent) s.chips.ad else null
                    if (chipStyle?.isVisible == true) {
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            // GradientDrawable takes eight radii, an x and y pair for each corner,
                            // so all four corners are rounded by 32 pixels.
                            cornerRadii = floatArrayOf(
                                32f, 32f,
                                32f, 32f,
                                32f, 32f,
                                32f, 32f,
                            )
                            // With no background colour set, the drawable has no fill. The
                            // zero-width stroke draws no outline.
                            chipStyle.backgroundColor?.let { setColor(it) }
                            setStroke(0, 0)
                        }
                        this.text = chipStyle.text
                        this.setTextColor(chipStyle.textColor)
                        // Padding values come as dp-like numbers and toPx turns each one into
                        // pixels before it is applied.
                        this.setPadding(
                            chipStyle.padding.start.toPx,
                            chipStyle.padding.top.toPx,
                            chipStyle.padding.end.toPx,
                            chipStyle.padding.bottom.toPx
                        )
                        setVisible()
                    } else {
                        setGone()
                    }
                }

                playPauseButton.apply { setPlayerButtonUi(s.buttons.play, playableItemType = item.type) }
            }
        }
    }

    /**
     * Picks the heading and body strings from the item according to each style's contentSource,
     * for example SUBTITLE shows item.subtitle. It returns before touching the views when there is
     * no style.
     */
    fun bindTexts(
        item: BlazePlayableItem,
        style: BlazeMomentsPlayerStyle?,
    ) {
        if (style == null) return

        // The when covers every content source with no else branch, so adding a source to the enum
        // means adding a branch here.
        val headingText = when (style.headingText.contentSource) {
            BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.TITLE -> item.title
            BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.SUBTITLE -> item.subtitle
        }
        binding.headingTextView.apply {
            setTextSize(style.headingText.textSize)
            setTextColor(style.headingText.textColor)
            setTypefaceFromResource(style.headingText.fontResId)
            visibility = if (style.headingText.isVisible) View.VISIBLE else View.GONE
        }
        // Set even when the chosen source is null, so the heading view may stay visible with empty
        // text.
        binding.headingTextView.text = headingText

        val bodyText = when (style.bodyText.contentSource) {
            BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.TITLE -> item.title
            BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.SUBTITLE -> item.subtitle
            BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.DESCRIPTION -> item.description
        }
        // Hidden first so that an item with no body text never shows text left over from the item
        // this recycled holder showed before.
        binding.bodyTextView.setGone()

        val currentPlayable = playable
        // The body view is styled and shown again only when the text is not null or blank. Its
        // style flag can still keep it GONE.
        if (currentPlayable != null && !bodyText.isNullOrBlank()) {
            binding.bodyTextView.apply {
                setTextSize(style.bodyText.textSize)
                setTextColor(style.bodyText.textColor)
                setTypefaceFromResource(style.bodyText.fontResId)
                visibility = if (style.bodyText.isVisible) View.VISIBLE else View.GONE
            }
            // The text is rendered as HTML. Taps on links go to BodyTextLinkCallback together with
            // this holder and the current item.
            binding.bodyTextView.setHtmlContent(
                currentPlayable,
                bodyText,
                BodyTextLinkCallback(this, currentPlayable)
            )
        }
    }

    /**
     * Sets the CTA button to VISIBLE when loadedFromAuto is true and to GONE otherwise. It only
     * changes the given set, and the caller must apply it. The layout-wait paths rely on this to
     * undo the INVISIBLE state they set earlier.
     */
    fun setSeekBarVisibility(
        constraintSet: ConstraintSet,
        loadedFromAuto: Boolean,
    ) {
        val ctaVisibility = if (loadedFromAuto) View.VISIBLE else View.GONE
        constraintSet.setVisibility(binding.ctaButton.id, ctaVisibility)
    }

    /**
     * Sets how the CTA sits across the screen. Its start edge keeps its layout constraint, and its
     * end edge is attached to the given view and side or cleared. Callers pass the player's END
     * for full-width placement or iconsContainer's START to stop it before the buttons.
     */
    fun constrainCtaHorizontally(
        constraintSet: ConstraintSet,
        style: BlazeMomentsPlayerStyle,
        startToId: Int,
        startToSide: Int,
    ) {
        when (style.cta.horizontalAlignment) {
            BlazeCTAHorizontalAlignment.START -> {
                // With END cleared, only the start constraint holds the button, so a wrap-content
                // CTA sits against its start.
                constraintSet.clear(binding.ctaButton.id, ConstraintSet.END)
            }

            BlazeCTAHorizontalAlignment.CENTER,
            BlazeCTAHorizontalAlignment.FULL_AVAILABLE_WIDTH,
            -> {
                // With both start and end bound, a wrap-content CTA is centred between them. A
                // FULL_AVAILABLE_WIDTH CTA fills the span if its width is left as a
                // match-constraint.
                constraintSet.connect(binding.ctaButton.id, ConstraintSet.END, startToId, startToSide)
            }

            BlazeCTAHorizontalAlignment.END -> {
                // Clearing START leaves only the end anchor, so the button hugs that side.
                constraintSet.connect(binding.ctaButton.id, ConstraintSet.END, startToId, startToSide)
                constraintSet.clear(binding.ctaButton.id, ConstraintSet.START)
            }
        }
    }

    /**
     * One player view is shared by all holders and moves into whichever holder this is called on.
     * It is removed from the previous holder first, because a view can have only one parent.
     */
    fun attachPlayerView(appPlayerView: PlayerHost) {
        val binding = binding

        // Check if this view is already attached to this binding
        if (binding.playerContainer == appPlayerView.view.parent) {
            // Already in this holder's container, so nothing needs to move.
            return
        }

        // see if the view has a parent
        val parent = appPlayerView.view.findAncestorGroupById(binding.rootLayout.id)
        // The previous owner is found by walking up to an ancestor with the same root layout id.
        // Binding that ancestor gives access to its preview image and player container.
        if (parent != null) {
            // remove the view from the parent
            val parentBinding = MomentsPlayerBinding.bind(parent)
            // The holder losing the player shows its preview image again, so it does not appear
            // blank.
            parentBinding.previewImage.setVisible()
            parentBinding.playerContainer.removeView(appPlayerView.view)
        }

        // The player is added only for video items. For an image item the view is still taken out
        // of its old holder but left unattached.
        if (playable?.content is VideoData) {
            binding.playerContainer.addView(appPlayerView.view)
        }
    }

    /**
     * Sets vertical constraints for the CTA, body text and icons in four cases, from whether the
     * item is a video with a visible seek bar and whether a CTA is shown (loadedFromAuto). For
     * example, a video with a seek bar and a CTA stacks the CTA above the seek bar and the body
     * text above the CTA. The caller must apply the set.
     */
    fun applyConstraints(
        constraintSet: ConstraintSet,
        style: BlazeMomentsPlayerStyle,
        loadedFromAuto: Boolean,
    ) {
        val binding = binding
        // Without a bound item nothing is changed, so calling this before bind leaves the set as
        // it was cloned.
        val item = playable ?: return

        // Decides the seek bar branches below. It is true only for video content whose seek bar
        // style is visible in at least one of the playing and paused states.
        val isVideoWithSeekBar = isVideoWithSeekBar(item, style)

        // All three spacings are resolved to pixels from dimension resources, so they already suit
        // the screen density.
        val spaceSmallDimen = binding
            .rootLayout
            .resources
            .getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)

        val spaceXSmallDimen =
            binding
                .rootLayout
                .resources
                .getDimensionPixelSize(R.dimen.blaze_moments_progress_top_margin)

        val spaceXSmallDimenForCta =
            binding
                .rootLayout
                .resources
                .getDimensionPixelSize(R.dimen.blaze_moments_cta_top_margin)

        // ----- seekbar visible case -----------------------------------------------------------

        if (isVideoWithSeekBar && loadedFromAuto) {
            // cta above seekbar
            constraintSet.connect(
                binding.ctaButton.id,
                ConstraintSet.BOTTOM,
                binding.seekBar.id,
                ConstraintSet.TOP,
                spaceXSmallDimen,
            )

            // cta title above cta
            constraintSet.connect(
                binding.bodyTextShadingContainer.id,
                ConstraintSet.BOTTOM,
                binding.ctaButton.id,
                ConstraintSet.TOP,
                spaceXSmallDimenForCta,
            )

            // The positioning decides whether the icons stack on top of the CTA or line up with
            // it.
            when (style.cta.layoutPositioning) {
                BlazeCTAPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX -> {
                    // cta is bellow bottom components
                    constraintSet.connect(
                        binding.iconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.ctaButton.id,
                        ConstraintSet.TOP,
                        spaceXSmallDimenForCta,
                    )

                    // cta connects to the player
                    constrainCtaHorizontally(constraintSet, style, binding.playerContainer.id, ConstraintSet.END)
                }
                // The icons' bottom lines up with the CTA's bottom with no gap, and the CTA's end
                // stops at the icons' start so the two sit side by side.
                BlazeCTAPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX -> {
                    // bottom components next to cta
                    constraintSet.connect(
                        binding.iconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.ctaButton.id,
                        ConstraintSet.BOTTOM,
                        0,
                    )

                    // cta connects to the buttons
                    constrainCtaHorizontally(constraintSet, style, binding.iconsContainer.id, ConstraintSet.START)
                }
            }
        } else if (isVideoWithSeekBar && !loadedFromAuto) {

            // ----- seekbar visible, no cta case -----------------------------------------------
            constraintSet.connect(
                binding.bodyTextShadingContainer.id,
                ConstraintSet.BOTTOM,
                binding.seekBar.id,
                ConstraintSet.TOP,
                spaceXSmallDimen,
            )

            // There is no CTA here, so both positionings give the same result: the icons sit above
            // the seek bar and the CTA still gets its horizontal constraints even though it is
            // hidden.
            when (style.cta.layoutPositioning) {
                BlazeCTAPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX,
                BlazeCTAPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX,
                -> {
                    // bottom components above seekbar
                    constraintSet.connect(
                        binding.iconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.seekBar.id,
                        ConstraintSet.TOP,
                        spaceXSmallDimen,
                    )
                    // cta connects to the player
                    constrainCtaHorizontally(constraintSet, style, binding.playerContainer.id, ConstraintSet.END)
                }
            }
        } else if (!isVideoWithSeekBar && loadedFromAuto) {

            // ----- no seekbar case --------------------------------------------------------
            // cta above safe area bottom
            constraintSet.connect(
                binding.ctaButton.id,
                ConstraintSet.BOTTOM,
                binding.safeAreaBottomGuideline.id,
                ConstraintSet.BOTTOM,
                spaceSmallDimen,
            )

            // The body text sits above the CTA, which is anchored to the safe-area bottom because
            // there is no seek bar to stack on.
            constraintSet.connect(
                binding.bodyTextShadingContainer.id,
                ConstraintSet.BOTTOM,
                binding.ctaButton.id,
                ConstraintSet.TOP,
                spaceXSmallDimenForCta,
            )

            // This mirrors the seek bar case but measures from the safe-area anchor set above.
            when (style.cta.layoutPositioning) {
                BlazeCTAPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX -> {
                    // cta is bellow bottom components
                    constraintSet.connect(
                        binding.iconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.ctaButton.id,
                        ConstraintSet.TOP,
                        spaceXSmallDimenForCta,
                    )
                    // cta connects to the player
                    constrainCtaHorizontally(constraintSet, style, binding.playerContainer.id, ConstraintSet.END)
                }

                // Side-by-side placement. The icons share the CTA's bottom edge, and the CTA's end
                // stops at the icons' start.
                BlazeCTAPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX -> {
                    // bottom components next to cta
                    constraintSet.connect(
                        binding.iconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.ctaButton.id,
                        ConstraintSet.BOTTOM,
                        0,
                    )

                    // cta connects to the buttons
                    constrainCtaHorizontally(constraintSet, style, binding.iconsContainer.id, ConstraintSet.START)
                }
            }
        } else if (!isVideoWithSeekBar && !loadedFromAuto) {

            // ----- no seekbar and no cta case --------------------------------------------------------
            constraintSet.connect(
                binding.bodyTextShadingContainer.id,
                ConstraintSet.BOTTOM,
                binding.seekBar.id,
                ConstraintSet.TOP,
                spaceXSmallDimen,
            )

            // The icons are anchored to the safe-area bottom guideline with the small bottom
            // margin.
            constraintSet.connect(
                binding.iconsContainer.id,
                ConstraintSet.BOTTOM,
                binding.safeAreaBottomGuideline.id,
                ConstraintSet.BOTTOM,
                spaceSmallDimen,
            )

            // Both positionings take the same path, which sets the same icons constraint again and
            // then the CTA's horizontal constraints.
            when (style.cta.layoutPositioning) {
                BlazeCTAPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX,
                BlazeCTAPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX,
                -> {
                    constraintSet.connect(
                        binding.iconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.safeAreaBottomGuideline.id,
                        ConstraintSet.BOTTOM,
                        spaceSmallDimen,
                    )

                    // cta connects to the player
                    constrainCtaHorizontally(constraintSet, style, binding.playerContainer.id, ConstraintSet.END)
                }
            }
        }
    }

    /**
     * Resets the overlay each time: it stops any running animation and makes the view INVISIBLE,
     * so it keeps its size and hides the last item's interaction. Any Throwable from layout or
     * loading goes to the SDK's global catcher and does not reach bind.
     */
    fun showInteraction(interaction: InteractionModel?) {
        try {
            val interactionView = interactionView
            interactionView.clearAnimation()
            interactionView.visibility = View.INVISIBLE

            // With a null interaction the overlay stays invisible and nothing is loaded.
            interaction?.let { interaction ->
                val item = playable

                // The overlay's position and size are set before loading, so the content is laid
                // out in its final box.
                applyInteractionLayout(interaction)

                // The callbacks get this holder and the current item, which may be null if bind
                // has not run yet.
                interactionView.loadInteraction(
                    interaction.id,
                    interaction.htmlUrl,
                    interaction.initData,
                    interaction.designOverrides,
                    interaction.userAnswer,
                    MomentInteractionCallback(this, item, interaction),
                    MomentInteractionErrorCallback(this, item)
                )
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    /**
     * Sets the CTA width in the given set. A styled width is turned into pixels. Otherwise START,
     * CENTER and END use wrap-content, and FULL_AVAILABLE_WIDTH keeps whatever width the set
     * already holds, which lets the horizontal constraints stretch it.
     */
    fun constrainCtaWidth(
        constraintSet: ConstraintSet,
        style: BlazeMomentsPlayerStyle
    ) {
        // The width set here wins over the alignment rules, so a styled CTA with
        // FULL_AVAILABLE_WIDTH keeps its fixed width too.
        if (style.cta.width != null) {
            // If a custom width is defined, apply it
            constraintSet.constrainWidth(binding.ctaButton.id, style.cta.width?.toPx ?: 0)
        } else {
            // If no custom width is set, adjust based on alignment
            when (style.cta.horizontalAlignment) {
                BlazeCTAHorizontalAlignment.START,
                BlazeCTAHorizontalAlignment.CENTER,
                BlazeCTAHorizontalAlignment.END,
                    -> {
                    constraintSet.constrainWidth(
                        binding.ctaButton.id,
                        ConstraintSet.WRAP_CONTENT
                    )
                }

                // FULL_AVAILABLE_WIDTH keeps the current width constraint
                BlazeCTAHorizontalAlignment.FULL_AVAILABLE_WIDTH -> {
                }
            }
        }
    }

    /**
     * Moves the safe-area guidelines to the host's window insets, for example a top inset of 80 px
     * and a bottom inset of 48 px. When the host or its insets are null, the guidelines stay where
     * the layout put them.
     */
    fun updateGuidelines() {
        val windowInsets = layoutContext?.windowInsets
        if (windowInsets != null) {
            // The top guideline is measured from the top edge (begin) and the bottom guideline
            // from the bottom edge (end), so each one matches its own inset.
            binding.safeAreaTopGuideline.setGuidelineBegin(windowInsets.top)
            binding.safeAreaBottomGuideline.setGuidelineEnd(windowInsets.bottom)
        }
    }

    /**
     * Copies every seek bar style value into the custom seek bar. The playing and paused states
     * are set in separate fields so the bar can change look when play state changes.
     */
    fun applySeekBarStyle(style: BlazeMomentsPlayerSeekBarStyle?) {
        // A null or hidden style returns before anything is set, including the scrub listener, so
        // no listener is added for that bind.
        if (style == null || !style.isVisible) return

        binding.seekBar.apply {
            setScrubberPlayingColor(style.playingState.thumbColor)
            setScrubberPausedColor(style.pausedState.thumbColor)
            setUnplayedPausedColor(style.pausedState.backgroundColor)
            setUnplayedPlayingColor(style.playingState.backgroundColor)
            setPlayedPaintPlayingColor(style.playingState.progressColor)
            setPlayedPaintPausedColor(style.pausedState.progressColor)
            // Heights, thumb sizes, radii and margins are all turned into pixels with toPx before
            // they reach the bar.
            setBarPlayingHeight(style.playingState.height.toPx)
            setBarPausedHeight(style.pausedState.height.toPx)

            setScrubberPausedSize(style.pausedState.thumbSize.toPx)
            setScrubberPlayingSize(style.playingState.thumbSize.toPx)

            setPlayingScrubberIsVisible(style.playingState.isThumbVisible)
            setPausedScrubberIsVisible(style.pausedState.isThumbVisible)

            setPlayingSeekbarIsVisible(style.playingState.isVisible)
            setPausedSeekbarIsVisible(style.pausedState.isVisible)

            setSeekbarPlayingCornerRadius(style.playingState.cornerRadius.toPx)
            setSeekbarPausedCornerRadius(style.pausedState.cornerRadius.toPx)

            // The same horizontal margin goes on both sides, so the bar stays centred.
            setBottomMargin(style.bottomMargin.toPx)
            setMarginStart(style.horizontalMargin.toPx)
            setMarginEnd(style.horizontalMargin.toPx)

            style.playingState.thumbImageResId?.let { setPlayingThumbImage(it) }
            style.pausedState.thumbImageResId?.let { setPausedThumbImage(it) }

            // Ensure we only have one listener so we don't start multiple loops
            seekBarListener?.let { removeScrubListener(it) }
            // A new listener is made for each bind. The old one was removed just above, so at most
            // one listener from this holder is attached.
            val scrubListener = MomentsScrubListener(this@MomentsPlayerViewHolder)
            seekBarListener = scrubListener
            addScrubListener(scrubListener)
        }
    }

    /**
     * Fills the CTA text, font, radius, colours and icon, sets its click handler, and then lays
     * out the bottom area in one of three alignment modes. ctaVisibility is true only when the
     * item's CTA text is not null or blank, and it becomes the loadedFromAuto flag in the layout
     * methods.
     */
    fun bindCtaButton(
        item: BlazePlayableItem,
        style: BlazeMomentsPlayerStyle
    ) {
        val cta = style.cta

        val ctaModel = item.cta
        // For example, a CTA text of two spaces counts as blank, so the CTA is laid out as hidden
        // even though that text is still assigned to the button.
        val ctaVisibility = !ctaModel?.text.isNullOrBlank()
        val button: BlazeTextWithIconButton = binding.ctaButton
        button.text = ctaModel?.text
        button.setTextSize(cta.textSize)
        button.setTypefaceFromResource(cta.fontResId)

        // The corner radius is given to the card in pixels as a float.
        button.radius = style.cta.cornerRadius.toPx.toFloat()

        // Colours come as RGBA strings. A string that fails to parse is logged under its raw value
        // and the button keeps its previous colour. A parse that returns null also changes
        // nothing.
        try {
            ctaModel?.backgroundColor?.let { colorInfo ->
                val color = ColorStringParser.rgbaToColorInt(colorInfo)

                color?.let { button.setCardBackgroundColor(it) }
            }
        } catch (e: Exception) {
            Log.e("Color exception - background", ctaModel?.backgroundColor ?: "")
        }

        try {
            ctaModel?.textColor?.let { colorInfo ->
                val color = ColorStringParser.rgbaToColorInt(colorInfo)

                color?.let { button.setTextColor(it) }
            }
        } catch (e: Exception) {
            Log.e("Color exception - text, ", ctaModel?.textColor ?: "")
        }

        // Only START icon positioning is handled. With any other positioning the button gets no
        // icon.
        style.cta.icon?.let {
            when (it.iconPositioning) {
                BlazeMomentsPlayerCtaIconStyle.BlazeIconPositioning.START -> {
                    button.setDrawableStart(it.iconResId)
                    val iconTint = it.iconTint
                    // A styled tint wins. Without one, the icon uses the item's CTA text colour,
                    // so the icon and the text match.
                    if (iconTint != null) {
                        button.setDrawableStartTintColor(iconTint)
                    } else {
                        item.cta?.textColor?.let {
                            try {
                                ColorStringParser.rgbaToColorInt(it)?.let {
                                    button.setDrawableStartTintColor(it)
                                }
                            } catch (e: Exception) {
                                Log.e("Color exception - text, ", item.cta?.textColor ?: "")
                            }
                        }
                    }
                }

                else -> {}
            }
        }

        // The click goes through onCtaClicked, which animates the view and passes the item to the
        // listener.
        button.setOnClickListener {
            onCtaClicked(this, item, it)
        }

        // RELATIVE_TO_CONTAINER can be laid out at once. The other two modes compare real view
        // positions, so they need a finished layout pass before they decide.
        when (style.bottomComponentsAlignment) {
            BlazeBottomComponentsAlignment.RELATIVE_TO_CONTAINER -> {
                // Create a new constraint set and clone the current one
                val constraintSet = ConstraintSet()
                // Cloned from rootLayout so that the player constraints applyVideoLayout applied
                // earlier in bind are kept.
                constraintSet.clone(binding.rootLayout)

                constraintSet.constrainHeight(binding.ctaButton.id, style.cta.height.toPx)
                constrainCtaWidth(constraintSet, style)

                // The stacking rules are applied before the visibility, so the CTA's final VISIBLE
                // or GONE state is set last.
                applyConstraints(constraintSet, style, ctaVisibility)

                setSeekBarVisibility(constraintSet, ctaVisibility)

                constraintSet.applyTo(binding.rootLayout)
            }

            // The CTA is hidden while the first layout pass runs, so it never shows in its old
            // position. It returns to VISIBLE or GONE once layoutBottomComponents has run.
            BlazeBottomComponentsAlignment.RELATIVE_TO_PLAYER -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.rootLayout)

                constraintSet.constrainHeight(binding.ctaButton.id, style.cta.height.toPx)
                constrainCtaWidth(constraintSet, style)
                // Hide the CTA button until layout is complete
                constraintSet.setVisibility(binding.ctaButton.id, View.INVISIBLE)

                // The INVISIBLE state and the sizes are applied now, so the pending layout pass
                // measures the CTA at its styled size.
                constraintSet.applyTo(binding.rootLayout)

                // Check if the root view is already laid out
                if (!ViewCompat.isLaidOut(binding.rootLayout) || binding.rootLayout.isLayoutRequested) {
                    // If not yet laid out, wait for layout changes
                    binding.rootLayout.addOnLayoutChangeListener(
                        MomentsLayoutChangeListener(
                            binding,
                            this,
                            style,
                            ctaVisibility, // Whether the CTA is loaded
                        )
                    )
                } else {
                    // If already laid out, apply layout immediately
                    val newConstraintSet = ConstraintSet()
                    // Cloned again because layoutBottomComponents reads the constraints that were
                    // just applied above.
                    newConstraintSet.clone(binding.rootLayout)
                    // The layout is already finished, so measured positions such as seekBar.top
                    // can be read now and no listener is needed.
                    layoutBottomComponents(this, newConstraintSet, style, ctaVisibility) // Apply layout
                    // This must come after layoutBottomComponents, because the INVISIBLE applied
                    // earlier would otherwise stay.
                    setSeekBarVisibility(newConstraintSet, ctaVisibility) // Adjust CTA visibility
                    newConstraintSet.applyTo(binding.rootLayout) // Apply constraints
                }
            }

            // The CTA is first placed with the normal rules and kept invisible. After layout, the
            // code checks whether it ended up clearly below the player: if so, the icons and body
            // text are pinned to the player's bottom, and if not, the seek bar aware layout is
            // used.
            BlazeBottomComponentsAlignment.FIT_CTA_BELOW_PLAYER -> {
                val spaceSmallDimen = binding
                    .rootLayout
                    .resources
                    .getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)

                // The extra gap the CTA's top must leave below the player's bottom before it
                // counts as fitting below it.
                val puddingMarginForCtaBelow = binding
                    .rootLayout
                    .resources
                    .getDimensionPixelSize(R.dimen.blaze_moments_cta_fit_top_margin_extra)

                // Create a new constraint set and clone the current one
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.rootLayout)

                constraintSet.constrainHeight(binding.ctaButton.id, style.cta.height.toPx)
                constrainCtaWidth(constraintSet, style)
                // The regular constraints come first, so the layout pass places the CTA where the
                // fit check below can measure it.
                applyConstraints(constraintSet, style, ctaVisibility)
                // Hide the CTA button until layout is complete
                constraintSet.setVisibility(binding.ctaButton.id, View.INVISIBLE)

                constraintSet.applyTo(binding.rootLayout)

                val rootLayout = binding.rootLayout
                // Both checks are read together. A view that was laid out but has a new layout
                // pending still waits for the listener.
                val isLaidOut = ViewCompat.isLaidOut(rootLayout)
                val isLayoutRequested = rootLayout.isLayoutRequested

                // Check if the root view is already laid out
                if (!isLaidOut || isLayoutRequested) {
                    // If not yet laid out, wait for layout changes
                    rootLayout.addOnLayoutChangeListener(
                        LayoutChangeListener(
                            binding,
                            puddingMarginForCtaBelow,
                            spaceSmallDimen,
                            this,
                            style,
                            ctaVisibility, // Whether the CTA is loaded
                        )
                    )
                } else {
                    // If already laid out, apply layout immediately
                    val newConstraintSet = ConstraintSet()
                    // Taken from the just-applied state so that the CTA position read below
                    // matches these constraints.
                    newConstraintSet.clone(binding.rootLayout)

                    // For example, with the player bottom at 1600 px and a 40 px extra margin, a
                    // CTA top of 1650 px fits below the player (1650 >= 1640), but 1620 px does
                    // not.
                    if (binding.ctaButton.top >= binding.playerContainer.bottom + puddingMarginForCtaBelow) {
                        // In the fitting case the icons and body text stay inside the player area
                        // and leave the space below for the CTA.
                        newConstraintSet.connect(
                            binding.iconsContainer.id,
                            ConstraintSet.BOTTOM,
                            binding.playerContainer.id,
                            ConstraintSet.BOTTOM,
                            spaceSmallDimen,
                        )

                        newConstraintSet.connect(
                            binding.bodyTextShadingContainer.id,
                            ConstraintSet.BOTTOM,
                            binding.playerContainer.id,
                            ConstraintSet.BOTTOM,
                            spaceSmallDimen,
                        )

                        // The CTA's end is bound to the player's end, so its horizontal alignment
                        // is measured against the player's width.
                        constrainCtaHorizontally(newConstraintSet, style, binding.playerContainer.id, ConstraintSet.END)

                    } else {
                        // When the CTA does not fit below the player, this uses the same fallback
                        // as RELATIVE_TO_PLAYER.
                        layoutBottomComponents(this, newConstraintSet, style, ctaVisibility) // Apply layout
                    }

                    // This brings the CTA back from INVISIBLE to its real state.
                    setSeekBarVisibility(newConstraintSet, ctaVisibility) // Adjust CTA visibility
                    newConstraintSet.applyTo(binding.rootLayout) // Apply constraints
                }
            }

            else -> {}
        }
    }

    /**
     * Rebuilds the player container's constraints for the display mode, points the seek bar at the
     * safe-area bottom, and picks a matching scale type for the preview image. It returns without
     * changes when there is no style.
     */
    fun applyVideoLayout(
        binding: MomentsPlayerBinding,
        style: BlazeMomentsPlayerStyle?,
        item: BlazePlayableItem,
    ) {
        if (style == null) return
        val constraintSet = ConstraintSet().apply { clone(binding.rootLayout) }

        // Ads always use 9:16. Non-ad items use 9:16 on tablets and the theme's mode otherwise.
        // With no host the mode is null, which the when below handles like 9:16.
        val currentMode = layoutContext?.let { host ->
            var dsp = host.playerTheme.playerDisplayMode
            if (item.type !is AdContent) {
                // The activity is read through a reference and may be gone. In that case the
                // tablet override is skipped and the theme's mode is kept.
                val activity = host.activityRef.get()
                if (activity != null && activity.isTablet()) {
                    dsp = BlazePlayerDisplayMode.FIXED_RATIO_9_16
                }
            } else {
                dsp = BlazePlayerDisplayMode.FIXED_RATIO_9_16
            }

            dsp
        }
        // Every old constraint on the player is removed first, so no edge from the other mode
        // stays behind when the holder is reused.
        constraintSet.clear(binding.playerContainer.id)

        // The seek bar's bottom sits above the safe-area bottom by the styled margin, turned into
        // pixels.
        constraintSet.connect(
            binding.seekBar.id,
            BOTTOM,
            binding.safeAreaBottomGuideline.id,
            BOTTOM,
            style.seekBar.bottomMargin.toPx
        )

        // Null shares the 9:16 branch, so a missing host still gives a sized player.
        when (currentMode) {
            BlazePlayerDisplayMode.FIXED_RATIO_9_16,
            null,
                -> {
                // The ratio string is width to height, so a player 1080 px wide is sized toward
                // 1920 px tall within its constraints.
                constraintSet.setDimensionRatio(binding.playerContainer.id, "9:16")
                // A vertical bias of 0 pushes the player to the top of its space between the two
                // guidelines, leaving any spare height below it.
                constraintSet.setVerticalBias(binding.playerContainer.id, 0f)

                constraintSet.connect(binding.playerContainer.id, TOP, binding.safeAreaTopGuideline.id, TOP)
                constraintSet.connect(binding.playerContainer.id, START, binding.rootLayout.id, START)
                constraintSet.connect(binding.playerContainer.id, END, binding.rootLayout.id, END)

                constraintSet.connect(
                    binding.playerContainer.id,
                    BOTTOM,
                    binding.safeAreaBottomGuideline.id,
                    BOTTOM,
                )

                // FIT_START keeps the whole preview visible and lines it up with the top, matching
                // the top-biased player.
                binding.previewImage.scaleType = ImageView.ScaleType.FIT_START
            }

            else -> {
                // player fills the whole root layout
                constraintSet.connect(binding.playerContainer.id, TOP, binding.rootLayout.id, TOP)
                // The player is bound to all four edges of rootLayout, so it ignores the safe-area
                // guidelines.
                constraintSet.connect(binding.playerContainer.id, START, binding.rootLayout.id, START)
                constraintSet.connect(binding.playerContainer.id, END, binding.rootLayout.id, END)
                constraintSet.connect(binding.playerContainer.id, BOTTOM, binding.rootLayout.id, BOTTOM)

                // CENTER_CROP fills the full-bleed area and may cut off the image's edges.
                binding.previewImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        // Applied to rootLayout as a whole. bindCtaButton later clones this state, which keeps
        // these player constraints.
        constraintSet.applyTo(binding.rootLayout)
    }

    /**
     * Shows the share button only when extractData finds data for the item and the config passes
     * ConfigValidator. Otherwise it stays hidden.
     */
    fun bindSharableButton(item: BlazePlayableItem) {

        val button = binding.shareButton

        // Hidden first, so a recycled holder does not keep a share button that is visible from an
        // earlier item.
        button.setGone()

        if (extractData(item) == null) return
        if (!ConfigValidator.isValidConfig()) return

        // Set as plain VISIBLE. The click handler is attached only when the button is shown.
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            onShareClicked(this, it)
        }
    }


    /**
     * Sets the overlay's place and size as fractions of interactionContainer. For example, a
     * startOffset of 0.1 and a relativeWidth of 0.5 start the view at 10% of the container width
     * and make it half as wide.
     */
    fun applyInteractionLayout(interaction: InteractionModel) {
        val binding = binding
        val constraints = ConstraintSet().apply { clone(binding.interactionContainer) }
        // The guidelines take fractions of the container, and the overlay's start and top edges
        // already follow them because of addInteractionView.
        constraints.setGuidelinePercent(binding.interactionVerticalGuideline.id, interaction.startOffset)
        constraints.setGuidelinePercent(binding.interactionHorizontalGuideline.id, interaction.topOffset)
        // Percent sizes work only because addInteractionView gave the view MATCH_CONSTRAINT on
        // both sides.
        constraints.constrainPercentWidth(interactionView.id, interaction.relativeWidth)
        constraints.constrainPercentHeight(interactionView.id, interaction.relativeHeight)
        constraints.applyTo(binding.interactionContainer)
    }

    /**
     * Sets the footer gradient's own layout params: its top follows footerBarrier, its sides
     * follow the player, and its bottom follows the edge chosen below.
     */
    fun bindFooterGradient(style: BlazeMomentsPlayerStyle?) {
        val binding = binding
        val footerGradient = binding.footerGradient
        footerGradient.setTopToTop(binding.footerBarrier.id)
        footerGradient.setStartToStart(binding.playerContainer.id)
        footerGradient.setEndToEnd(binding.playerContainer.id)
        // A null style or null endPositioning means BOTTOM_TO_CONTAINER, so the gradient reaches
        // the bottom of contentLayout. BOTTOM_TO_PLAYER stops it at the player's bottom.
        val reference = when (style?.footerGradient?.endPositioning ?: BOTTOM_TO_CONTAINER) {
            BOTTOM_TO_CONTAINER -> binding.contentLayout
            BOTTOM_TO_PLAYER -> binding.playerContainer
        }
        footerGradient.setBottomToBottom(reference.id)
    }

    /**
     * For a moment item it shows the liked state and count and sets the like tap handler. Other
     * types only get their count hidden. The button is styled for every type.
     */
    fun bindLikeButton(
        binding: MomentsPlayerBinding,
        item: BlazePlayableItem,
        style: BlazeMomentsPlayerButtonStyle?,
    ) {
        var likeBtn = binding.likeButton
        val data = item.type as? MomentItem
        val instance = data?.moment
        // Only moment content has like data. Its model is also what onLikeClicked later changes.
        if (instance != null) {
            likeBtn.isSelected = instance.isLiked
            val likesCountView = this.binding.likesCountView
            likesCountView.text = instance.likesCount.toString()

            // The count is shown only when it is above DEFAULT_OFFSET. For example, 0 likes is set
            // as text but kept INVISIBLE, so the row does not move.
            val shouldShowLikeCount = instance.likesCount > DEFAULT_OFFSET
            if (shouldShowLikeCount) {
                likesCountView.visibility = View.VISIBLE
            } else {
                likesCountView.visibility = View.INVISIBLE
            }

            // The handler gets the same moment instance, so a toggle changes the data this bind
            // read.
            likeBtn.setOnClickListener {
                onLikeClicked(instance, likeBtn, style, this, it)
            }
        } else {
            // INVISIBLE rather than GONE keeps the count's space in the layout.
            binding.likesCountView.setInvisible()
        }
        likeBtn.setPlayerButtonUi(style, playableItemType = item.type)
    }

    /**
     * Syncs the play button, seek bar and tap handler with the play state. Image items hide the
     * button and drop the tap handler, because they cannot play.
     */
    fun playerButtonBind(showState: PlayerPlayButtonState) {
        val isPlaying = this.playable?.content is VideoData
        if (!isPlaying) {
            binding.playPauseButton.visibility = View.GONE
            binding.playerContainer.setOnClickListener(null)
            return
        }

        // The play button shows while the video is not playing. For example, isPlaying false gives
        // shouldShowPlayButton true.
        val shouldShowPlayButton = !showState.isPlaying


        // Update the seek bar with the paused state
        binding.seekBar.isPaused = shouldShowPlayButton
        // When paused, the bar is given its current left, top, right and bottom again, so it can
        // recompute its bounds for the paused look.
        if (shouldShowPlayButton) {
            binding.seekBar.updateBarBounds(
                binding.seekBar.left,
                binding.seekBar.top,
                binding.seekBar.right,
                binding.seekBar.bottom
            )
        }
        // Show or hide the play button based on the state
        binding
            .playPauseButton
            .apply {
                val pauseVisibility = if (shouldShowPlayButton) View.VISIBLE else View.GONE
                visibility = pauseVisibility
            }

        // Determine appropriate click listener
        var listener: View.OnClickListener? = null
        // With user interaction off, the listener stays null and setOnClickListener(null) removes
        // any earlier tap handler.
        if (showState.isUserInteractionEnabled) {
            listener = View
                .OnClickListener {
                    // isPlaying is captured when the handler is made. A tap while playing (true)
                    // asks the listener for false, meaning pause.
                    onPlayPauseClicked(this, showState.isPlaying, it)
                }
        }

        // Set the click listener
        binding.playerContainer.setOnClickListener(listener)
    }

    companion object {
        /**
         * The threshold the like count must pass to be shown. Both bindLikeButton and
         * onLikeClicked compare against it.
         */
        const val DEFAULT_OFFSET = 0

        /**
         * For example, a video whose seek bar is visible, with playingState hidden and pausedState
         * visible, returns true. An image item always returns false, and a null style also returns
         * false.
         */
        @JvmStatic
        fun isVideoWithSeekBar(
            item: BlazePlayableItem,
            style: BlazeMomentsPlayerStyle?,
        ): Boolean {
            val isVideo = item.content is VideoData
            val isSeekbarVisible = style?.seekBar?.isVisible == true
            val isSeekbarVisibleWhenPlaying =
                style?.seekBar?.playingState?.isVisible == true
            val isSeekbarVisibleWhenPaused = style?.seekBar?.pausedState?.isVisible == true

            return isVideo && isSeekbarVisible && (isSeekbarVisibleWhenPlaying || isSeekbarVisibleWhenPaused)
        }

        /**
         * Finishes the bottom layout after measurement, using real positions. If the seek bar is
         * inside the player it falls back to applyConstraints. Otherwise it anchors the CTA or
         * icons to the player or the safe area. It leaves the set untouched when the holder has no
         * item.
         */
        @JvmStatic
        fun layoutBottomComponents(
            cardHolder: MomentsPlayerViewHolder,
            newConstraintSet: ConstraintSet,
            style: BlazeMomentsPlayerStyle,
            ctaVisibility: Boolean,
        ) {
            val binding = cardHolder.binding
            val item = cardHolder.playable ?: return

            // For example, a seek-bar video whose bar top is at 1500 px inside a player ending at
            // 1600 px uses the regular constraints. A bar below the player goes to the branch that
            // measures positions.
            val isVideoWithSeekBar = isVideoWithSeekBar(item, style)

            val spaceSmallDimen = binding
                .rootLayout
                .resources
                .getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)

            val spaceXSmallDimenForCta =
                binding
                    .rootLayout
                    .resources
                    .getDimensionPixelSize(R.dimen.blaze_moments_cta_top_margin)

            // ----- seekbar visible case -----------------------------------------------------------

            if (isVideoWithSeekBar && binding.seekBar.top <= binding.playerContainer.bottom) {
                // seekbar lies inside the player, so use the regular constraints
                cardHolder.applyConstraints(newConstraintSet, style, ctaVisibility)
            } else {
                // ---- seekbar is NOT visible ----

                val ctaParentView = if (binding.safeAreaBottomGuideline.bottom < binding.playerContainer.bottom) {
                    // Chosen when the guideline's bottom lies above the player's bottom. For
                    // example, a guideline at 2200 px and a player bottom at 2300 px anchor the
                    // CTA to the guideline, and otherwise the CTA goes on the player.
                    binding.safeAreaBottomGuideline
                } else {
                    binding.playerContainer
                }

                // The CTA's bottom is set a small margin above the chosen anchor, and the body
                // text is stacked above the CTA.
                if (ctaVisibility) {
                    // cta above the lower of safe area and player
                    newConstraintSet.connect(
                        binding.ctaButton.id,
                        ConstraintSet.BOTTOM,
                        ctaParentView.id,
                        ConstraintSet.BOTTOM,
                        spaceSmallDimen,
                    )


                    // The CTA-specific top spacing keeps the body text clear of the CTA.
                    newConstraintSet.connect(
                        binding.bodyTextShadingContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.ctaButton.id,
                        ConstraintSet.TOP,
                        spaceXSmallDimenForCta,
                    )

                    // Same two layouts as in applyConstraints, but measured from the anchor chosen
                    // above.
                    when (style.cta.layoutPositioning) {
                        BlazeCTAPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX -> {
                            // cta is bellow bottom components
                            newConstraintSet.connect(
                                binding.iconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.ctaButton.id,
                                ConstraintSet.TOP,
                                spaceXSmallDimenForCta,
                            )
                            // cta connects to the player
                            cardHolder.constrainCtaHorizontally(
                                newConstraintSet,
                                style,
                                binding.playerContainer.id,
                                ConstraintSet.END
                            )
                        }

                        // The icons share the CTA's bottom with no gap, and the CTA's end stops at
                        // the icons' start.
                        BlazeCTAPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX -> {
                            // bottom components next to cta
                            newConstraintSet.connect(
                                binding.iconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.ctaButton.id,
                                ConstraintSet.BOTTOM,
                                0,
                            )

                            // cta connects to the buttons
                            cardHolder.constrainCtaHorizontally(
                                newConstraintSet,
                                style,
                                binding.iconsContainer.id,
                                ConstraintSet.START
                            )
                        }
                    }
                } else {
                    // body text above seekbar since cta is hidden
                    newConstraintSet.connect(
                        binding.bodyTextShadingContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.seekBar.id,
                        ConstraintSet.TOP,
                        spaceSmallDimen,
                    )

                    // Without a CTA both positionings take the same path, which keeps the icons
                    // above the player's bottom edge.
                    when (style.cta.layoutPositioning) {
                        BlazeCTAPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX,
                        BlazeCTAPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX,
                            -> {
                            // bottom components at the player bottom
                            newConstraintSet.connect(
                                binding.iconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.playerContainer.id,
                                ConstraintSet.BOTTOM,
                                spaceSmallDimen,
                            )
                            // The hidden CTA still gets horizontal constraints, so it is placed
                            // correctly if a later bind shows it.
                            cardHolder.constrainCtaHorizontally(
                                newConstraintSet,
                                style,
                                binding.playerContainer.id,
                                ConstraintSet.END
                            )
                        }
                    }
                }

            }
        }

        /**
         * Share, CTA and play/pause handlers cast the holder's listener to MomentsPlayerFragment.
         * Any other listener type throws ClassCastException on tap.
         */
        private fun onShareClicked(
            cardHolder: MomentsPlayerViewHolder,
            view: View,
        ) {
            // The tap animation and vibration run before the listener is told, so the feedback
            // comes even if the listener call fails.
            view.animateAndVibrate()
            ((cardHolder.listener) as MomentsPlayerFragment).handleExternalNavigationClicked()
        }

        private fun onCtaClicked(
            cardHolder: MomentsPlayerViewHolder,
            item: BlazePlayableItem,
            view: View,
        ) {
            // The CTA is scaled up to 108% for its tap animation, larger than the other buttons
            // get.
            view.animateAndVibrate(scaleX = 1.08f, scaleY = 1.08f)
            ((cardHolder.listener) as MomentsPlayerFragment).handleCtaClicked(item)
        }

        /**
         * Only the listener is called here, with the inverted state. The button UI changes when
         * playerButtonBind runs again.
         */
        private fun onPlayPauseClicked(
            cardHolder: MomentsPlayerViewHolder,
            isPlaying: Boolean,
            view: View,
        ) {
            ((cardHolder.listener) as MomentsPlayerFragment)
                .handleExternalPlayPause(!isPlaying)
        }

        /**
         * Shows the preview image and loads its URL. For an image that is the image itself, and
         * for a video it is its loading image. Other content passes a null URL.
         */
        @JvmStatic
        fun loadPreviewImage(binding: MomentsPlayerBinding, item: BlazePlayableItem) {
            binding.previewImage.setVisible()
            val media = item.content
            val imageUrl = when (media) {
                is ImageSource -> media.urlString
                is VideoData -> media.loadingImageUrl
                else -> null
            }
            // Done on every bind, so a recycled holder never keeps the previous item's picture.
            binding.previewImage.loadAndCacheImage(imageUrl)
        }

        /**
         * Toggles the like locally, updates the button and count at once, and then reports the
         * change to the listener. likeable must be a MomentsModel, or the cast below throws.
         */
        private fun onLikeClicked(
            likeable: Callback2,
            imageView: ImageView,
            style: IPlayerItemButtonStyle?,
            cardHolder: MomentsPlayerViewHolder,
            view: View,
        ) {
            view.animateAndVibrate()

            val model = (likeable as MomentsModel)
            // The model is changed directly, so the moment bound to this holder shows the new
            // state on its next bind.
            model.isLiked = !model.isLiked
            // For example, 4 likes with isLiked false becomes isLiked true and 5 likes, and
            // tapping again brings it back to 4.
            model.likesCount = if (model.isLiked) model.likesCount + 1 else model.likesCount - 1
            imageView.isSelected = model.isLiked
            // The style's custom image is applied again so it shows the new selected state.
            imageView.applyCustomImage(style?.customImage)

            val likesCountView = cardHolder.binding.likesCountView
            likesCountView.text = model.likesCount.toString()
            // The same rule as bindLikeButton: dropping from 1 to 0 hides the count with
            // INVISIBLE.
            val shouldShowLikeCount = model.likesCount > DEFAULT_OFFSET
            if (shouldShowLikeCount) {
                likesCountView.visibility = View.VISIBLE
            } else {
                likesCountView.visibility = View.INVISIBLE
            }

            // The listener is cast in the same way as the other handlers, and the changed model
            // goes to its handleExternalLike.
            val blazePlayableItem = cardHolder.listener as MomentsPlayerFragment
            if (likeable is MomentsModel) {
                blazePlayableItem.handleExternalLike(likeable)
            }
        }
    }
}
