/*
 * Describes the stories player's look as a tree of mutable, parcelable styles. Only the background
 * colour, title and CTA have no constructor default. base() fills those three with a black
 * background, a white size-14 title and a blue CTA. The first-time slide style exposes its fields
 * through the getters that IPlayerFirstTimeSlideStyle requires. Its instructions are always the
 * single BlazeStoryPlayerFirstTimeSlideInstructions object.
 */
package com.ixsafen.blazesdk.style.players.stories

import android.graphics.Color
import android.os.Parcelable
import android.widget.ImageView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.IPlayerFirstTimeSlideStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonCustomImageStates
import com.ixsafen.blazesdk.style.players.BlazeTextCase
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions
import com.ixsafen.blazesdk.style.players.IPlayerGradientStyle
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonsStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import kotlinx.parcelize.Parcelize

/**
 * The look of the stories player.
 */
@Parcelize
data class BlazeStoryPlayerStyle(
    var backgroundColor: Int,
    var title: BlazeStoryPlayerTextStyle,
    var cta: BlazeStoryPlayerCtaStyle,
    var lastUpdate: BlazeStoryPlayerLastUpdateTextStyle = BlazeStoryPlayerLastUpdateTextStyle(null, 12f, Color.LTGRAY, BlazeTextCase.UPPERCASE, true),
    var progressBar: BlazeStoryPlayerProgressBarStyle = BlazeStoryPlayerProgressBarStyle(backgroundColor = Color.GRAY, progressColor = Color.WHITE),
    var buttons: BlazeStoryPlayerButtonsStyle = BlazeStoryPlayerButtonsStyle(
        exit = BlazeStoryPlayerButtonStyle.base(R.drawable.blaze_drawable_moments_close),
        mute = BlazeStoryPlayerButtonStyle.base(R.drawable.blaze_drawable_moments_sound, R.drawable.blaze_drawable_moments_sound),
        share = BlazeStoryPlayerButtonStyle.base(R.drawable.blaze_drawable_moments_share),
    ),
    var chips: BlazeStoryPlayerChipsStyle = BlazeStoryPlayerChipsStyle(
        live = BlazeStoryPlayerChipStyle(BlazeInsets(BlazeDp(8), BlazeDp(4), BlazeDp(8), BlazeDp(4)), "LIVE", Color.WHITE, Color.RED, true),
        ad = BlazeStoryPlayerChipStyle(BlazeInsets(BlazeDp(8), BlazeDp(4), BlazeDp(8), BlazeDp(4)), "AD", Color.BLACK, Color.YELLOW, true),
    ),
    var headerGradient: BlazeStoryPlayerHeaderGradientStyle = BlazeStoryPlayerHeaderGradientStyle(true, Color.argb(160, 0, 0, 0), Color.TRANSPARENT),
    var firstTimeSlide: BlazeStoryPlayerFirstTimeSlideStyle = BlazeStoryPlayerFirstTimeSlideStyle(
        show = true,
        cta = BlazeFirstTimeSlideCTAStyle(
            text = "Got it",
            backgroundColorResId = R.color.blaze_first_time_slide_cta,
            textColorResId = android.R.color.white,
            textSize = 16f,
        ),
        backgroundColorResId = R.color.blaze_first_time_slide_background,
        mainTitle = BlazeFirstTimeSlideTextStyle("Welcome to Stories", null, android.R.color.white, 22f),
        subtitle = BlazeFirstTimeSlideTextStyle("Tap to move between pages, hold to pause, swipe for the next story", null, android.R.color.white, 14f),
        instructions = BlazeStoryPlayerFirstTimeSlideInstructions,
    ),
) : Parcelable {
    companion object {
        /**
         * Kotlin evaluates default arguments again on every call, so each base() result gets its
         * own chips, buttons, gradient and slide objects.
         */
        @JvmStatic
        fun base() = BlazeStoryPlayerStyle(
            backgroundColor = Color.BLACK,
            title = BlazeStoryPlayerTextStyle(textColor = Color.WHITE, textSize = 14f),
            cta = BlazeStoryPlayerCtaStyle(cornerRadius = BlazeDp(4), textColor = Color.WHITE, backgroundColor = Color.BLUE),
        )
    }
}

/**
 * The title text style, visible by default and with no font resource.
 */
@Parcelize
data class BlazeStoryPlayerTextStyle(
    var textColor: Int,
    var textSize: Float,
    var fontResId: Int? = null,
    var isVisible: Boolean = true,
) : Parcelable

/**
 * The stories CTA button. Its text size defaults to 16, where the moments CTA defaults to 14.
 */
@Parcelize
data class BlazeStoryPlayerCtaStyle(
    var cornerRadius: BlazeDp,
    var textColor: Int,
    var backgroundColor: Int,
    var textSize: Float = 16f,
    var fontResId: Int? = null,
) : Parcelable

/**
 * Overrides the interface's vals with vars, so a stories button can be reassigned field by field.
 */
@Parcelize
data class BlazeStoryPlayerButtonStyle(
    override var width: BlazeDp,
    override var height: BlazeDp,
    override var color: Int,
    override var scaleType: ImageView.ScaleType,
    override var customImage: BlazePlayerButtonCustomImageStates?,
    override var isVisible: Boolean,
    override var isVisibleForAds: Boolean,
) : IPlayerItemButtonStyle, Parcelable {
    companion object {
        fun base(image: Int, selectedImage: Int? = null) = BlazeStoryPlayerButtonStyle(
            BlazeDp(40), BlazeDp(40), Color.WHITE, ImageView.ScaleType.CENTER_INSIDE,
            BlazePlayerButtonCustomImageStates(image, selectedImage), isVisible = true, isVisibleForAds = true,
        )
    }
}

/**
 * Narrows the interface's button types to BlazeStoryPlayerButtonStyle, so only parcelable stories
 * buttons can be assigned.
 */
@Parcelize
data class BlazeStoryPlayerButtonsStyle(
    override var exit: BlazeStoryPlayerButtonStyle,
    override var mute: BlazeStoryPlayerButtonStyle,
    override var share: BlazeStoryPlayerButtonStyle,
) : IPlayerItemButtonsStyle, Parcelable

/**
 * One chip label with its padding, text, text colour and visibility. Its background colour may be
 * null.
 */
@Parcelize
data class BlazeStoryPlayerChipStyle(
    var padding: BlazeInsets,
    var text: String,
    var textColor: Int,
    var backgroundColor: Int?,
    var isVisible: Boolean,
) : Parcelable

/**
 * The live and ad chips. The player's defaults are white on red for LIVE and black on yellow for
 * AD.
 */
@Parcelize
data class BlazeStoryPlayerChipsStyle(
    var live: BlazeStoryPlayerChipStyle,
    var ad: BlazeStoryPlayerChipStyle,
) : Parcelable

/**
 * The header gradient. The player's default fades from black at alpha 160 of 255 to transparent.
 */
@Parcelize
data class BlazeStoryPlayerHeaderGradientStyle(
    override var isVisible: Boolean,
    override var startColor: Int,
    override var endColor: Int,
) : IPlayerGradientStyle, Parcelable

/**
 * A stateless singleton, and Parcelize restores the same object when the style is unparcelled.
 */
@Parcelize
object BlazeStoryPlayerFirstTimeSlideInstructions : IPlayerFirstTimeSlideInstructions, Parcelable

@Parcelize
data class BlazeStoryPlayerFirstTimeSlideStyle(
    var show: Boolean,
    @JvmField var cta: BlazeFirstTimeSlideCTAStyle,
    @JvmField var backgroundColorResId: Int,
    @JvmField var mainTitle: BlazeFirstTimeSlideTextStyle,
    @JvmField var subtitle: BlazeFirstTimeSlideTextStyle,
    @JvmField val instructions: BlazeStoryPlayerFirstTimeSlideInstructions,
) : IPlayerFirstTimeSlideStyle, Parcelable {
    /**
     * Each getter returns the field's current value, so reassigning a field is seen through the
     * interface.
     */
    override fun getCta() = cta
    override fun getBackgroundColorResId() = backgroundColorResId
    override fun getMainTitle() = mainTitle
    override fun getSubtitle() = subtitle
    override fun getInstructions() = instructions
}
