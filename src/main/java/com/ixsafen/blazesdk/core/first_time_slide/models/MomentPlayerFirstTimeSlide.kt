package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.R
import kotlinx.parcelize.Parcelize

/**
 * Parcelize produces the Parcelable code, so every constructor property must itself be parcelable,
 * including the nested CTA, text and instruction styles; Keep stops the class from being stripped
 * or renamed by shrinking, since the host app creates it directly.
 */
@Parcelize
@Keep
public data class MomentPlayerFirstTimeSlide(

    /**
     * Whether to show the first-time slide in the player for the user, or not.
     * Defaults to `true`.
     */
    override var show: Boolean = true,

    /**
     * Configuration for CTA button on the first-time slide.
     * Includes text color, text size, font styling, and alignment.
     */
    override var ctaButton: PlayerFirstTimeSlideCta = PlayerFirstTimeSlideCta(),

    /**
     * Background color for the first-time slide.
     * Accepts a resource ID from `R.color`.
     * Defaults to [R.color.blaze_first_time_slide_background_color].
     */
    override var backgroundColorResId: Int = R.color.blaze_first_time_slide_background_color,

    /**
     * Configuration for the main title text on the first-time slide.
     * Includes text color, text size, font styling, and alignment.
     */
    override var mainTitle: PlayerFirstTimeSlideText = PlayerMomentFirstTimeSlideMainTitleStyle(),

    /**
     * Configuration for the sub-title text on the first-time slide.
     * Includes text color, text size, font styling, and alignment.
     */
    override var subTitle: PlayerFirstTimeSlideText = PlayerMomentFirstTimeSlideSubTitleStyle(),

    /**
     * Configuration properties for instructional texts and icons
     * in the first-time slide of the Moments Player.
     */
    override var instructions: MomentPlayerFirstTimeSlideInstructions = MomentPlayerFirstTimeSlideInstructions(),

) : PlayerFirstTimeSlide(), Parcelable
