/*
 * Describes every visual part of the moments player and builds a ready default through base().
 * base() puts the nested styles together with small local helpers: button() fetches each of the
 * five buttons from MomentsPlayerButtonStyleFactory, seekBar() builds one seek bar state, and
 * text() and instruction() build the first-time slide's texts. Every part is mutable and
 * parcelable, so callers can start from base() and change single fields.
 * BlazeMomentsPlayerCtaStyle supplies defaults for everything except its corner radius and two
 * colours.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.graphics.Color
import android.os.Parcelable
import com.ixsafen.blazesdk.MomentsPlayerButtonStyleFactory
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.style.players.BlazeSeekBarStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import kotlinx.parcelize.Parcelize

/**
 * The look of the moments player.
 */
@Parcelize
data class BlazeMomentsPlayerStyle(
    var backgroundColor: Int,
    var headingText: BlazeMomentsPlayerHeadingTextStyle,
    var bodyText: BlazeMomentsPlayerBodyTextStyle,
    var cta: BlazeMomentsPlayerCtaStyle,
    var buttons: BlazeMomentsPlayerButtonsStyle,
    var chips: BlazeMomentsPlayerChipsStyle,
    var headerGradient: BlazeMomentsPlayerHeaderGradientStyle,
    var footerGradient: BlazeMomentsPlayerFooterGradientStyle,
    var seekBar: BlazeMomentsPlayerSeekBarStyle,
    var firstTimeSlide: BlazeMomentsPlayerFirstTimeSlideStyle,
    var playerDisplayMode: BlazePlayerDisplayMode,
    var bottomComponentsAlignment: BlazeBottomComponentsAlignment,
) : Parcelable {
    /**
     * The choices for bottomComponentsAlignment. base() uses RELATIVE_TO_CONTAINER.
     */
    enum class BlazeBottomComponentsAlignment { RELATIVE_TO_CONTAINER, RELATIVE_TO_PLAYER, FIT_CTA_BELOW_PLAYER }

    companion object {
        @JvmStatic
        fun base(): BlazeMomentsPlayerStyle {
            // Each of the five buttons is filled by its own call to the factory.
            fun button() = MomentsPlayerButtonStyleFactory.createDefaultStyle()
            // Builds one seek bar state with a white progress line and thumb over a translucent
            // track, 2 dp corners, and the bar and thumb both shown. The height and thumb size are
            // plain dp counts wrapped in BlazeDp. base() passes (2, 8) and (4, 12).
            fun seekBar(height: Int, thumb: Int) = BlazeSeekBarStyle(
                backgroundColor = 0x55FFFFFF, progressColor = Color.WHITE, thumbColor = Color.WHITE, height = BlazeDp(height),
                thumbSize = BlazeDp(thumb), cornerRadius = BlazeDp(2), isThumbVisible = true, isVisible = true,
            )
            // Builds a first-time slide text at the given size. Its colour is given as the
            // resource android.R.color.white, not as an ARGB value.
            fun text(text: String, size: Float) = BlazeFirstTimeSlideTextStyle(text, null, android.R.color.white, size)
            // Pairs a size-22 header with a size-16 description. For example, instruction("Next",
            // "Swipe up") gives the "Next" step.
            fun instruction(header: String, description: String) =
                BlazeFirstTimeSlideInstructionStyle(text(header, 22f), text(description, 16f))
            // 0x80000000 is a Long literal because it exceeds Int.MAX_VALUE. toInt() keeps its bit
            // pattern, which is half-transparent black. The header fades from that colour to
            // transparent and the footer fades the other way. The first-time slide is fully built
            // but starts hidden with show = false.
            return BlazeMomentsPlayerStyle(
                backgroundColor = Color.BLACK,
                headingText = BlazeMomentsPlayerHeadingTextStyle(
                    null, 16f, Color.WHITE, BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.TITLE, true,
                ),
                bodyText = BlazeMomentsPlayerBodyTextStyle(
                    null, 14f, Color.WHITE, BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.DESCRIPTION, true,
                ),
                cta = BlazeMomentsPlayerCtaStyle(cornerRadius = BlazeDp(4), textColor = Color.WHITE, backgroundColor = Color.BLUE),
                buttons = BlazeMomentsPlayerButtonsStyle(button(), button(), button(), button(), button()),
                chips = BlazeMomentsPlayerChipsStyle(
                    BlazeMomentsPlayerChipStyle(BlazeInsets(BlazeDp(8), BlazeDp(2), BlazeDp(8), BlazeDp(2)), "Ad", Color.BLACK, Color.WHITE, true),
                ),
                headerGradient = BlazeMomentsPlayerHeaderGradientStyle(true, 0x80000000.toInt(), Color.TRANSPARENT),
                footerGradient = BlazeMomentsPlayerFooterGradientStyle(
                    true, Color.TRANSPARENT, 0x80000000.toInt(), BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.BOTTOM_TO_PLAYER,
                ),
                seekBar = BlazeMomentsPlayerSeekBarStyle(true, BlazeDp(8), BlazeDp(8), seekBar(2, 8), seekBar(4, 12)),
                firstTimeSlide = BlazeMomentsPlayerFirstTimeSlideStyle(
                    show = false,
                    cta = BlazeFirstTimeSlideCTAStyle("Got it", android.R.color.white, android.R.color.black, 16f),
                    backgroundColorResId = android.R.color.black,
                    mainTitle = text("Welcome to Moments", 24f),
                    subtitle = text("Swipe to watch more", 16f),
                    instructions = BlazeMomentsPlayerFirstTimeSlideInstructionsStyle(
                        next = instruction("Next", "Swipe up"),
                        previous = instruction("Previous", "Swipe down"),
                        pause = instruction("Pause", "Tap"),
                        play = instruction("Play", "Tap again"),
                    ),
                ),
                playerDisplayMode = BlazePlayerDisplayMode.FIXED_RATIO_9_16,
                bottomComponentsAlignment = BlazeBottomComponentsAlignment.RELATIVE_TO_CONTAINER,
            )
        }
    }
}

/**
 * The moments player's call-to-action button.
 */
@Parcelize
data class BlazeMomentsPlayerCtaStyle(
    var cornerRadius: BlazeDp,
    var textColor: Int,
    var backgroundColor: Int,
    var textSize: Float = 14f,
    var fontResId: Int? = null,
    var width: BlazeDp? = null,
    var height: BlazeDp = BlazeDp(40),
    var icon: BlazeMomentsPlayerCtaIconStyle? = null,
    var layoutPositioning: BlazeCTAPositioning = BlazeCTAPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX,
    var horizontalAlignment: BlazeCTAHorizontalAlignment = BlazeCTAHorizontalAlignment.START,
) : Parcelable {
    /**
     * The choices for layoutPositioning relative to the bottom buttons box. The default is
     * CTA_BELLOW_BOTTOM_BUTTONS_BOX.
     */
    enum class BlazeCTAPositioning { CTA_BELLOW_BOTTOM_BUTTONS_BOX, CTA_NEXT_TO_BOTTOM_BUTTONS_BOX }

    /**
     * The choices for horizontalAlignment. The default is START.
     */
    enum class BlazeCTAHorizontalAlignment { START, CENTER, END, FULL_AVAILABLE_WIDTH }
}
