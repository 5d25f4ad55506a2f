/*
 * Supplies the four gesture hints of the moment player's first-time slide. Each hint is a header
 * and a description with default English text, shared color resources and fixed text sizes. All
 * four properties are var, so a caller can replace any hint after construction. Parceling writes
 * next, prev, pause and play in that order, and whatever reads them through CREATOR has to follow
 * the same order.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.MomentPlayerFirstTimeSlideInstructionsCreator
import com.ixsafen.blazesdk.R

/**
 * The pause and play hints share the description "Tap on screen"; only their headers tell them
 * apart.
 */
data class MomentPlayerFirstTimeSlideInstructions(
    var next: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header =
                PlayerFirstTimeSlideItemStyle(
                    text = "Go to the next video",
                    textColorResId = R.color.blaze_first_time_slide_header_color,
                    textSize = HEADER_TEXT_SIZE,
                ),
            description =
                PlayerFirstTimeSlideItemStyle(
                    text = "Swipe up",
                    textColorResId = R.color.blaze_first_time_slide_description_color,
                    textSize = DESCRIPTION_TEXT_SIZE,
                ),
        ),
    var prev: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header =
                PlayerFirstTimeSlideItemStyle(
                    text = "Go to the previous video",
                    textColorResId = R.color.blaze_first_time_slide_header_color,
                    textSize = HEADER_TEXT_SIZE,
                ),
            description =
                PlayerFirstTimeSlideItemStyle(
                    text = "Swipe down",
                    textColorResId = R.color.blaze_first_time_slide_description_color,
                    textSize = DESCRIPTION_TEXT_SIZE,
                ),
        ),
    var pause: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header =
                PlayerFirstTimeSlideItemStyle(
                    text = "Pause",
                    textColorResId = R.color.blaze_first_time_slide_header_color,
                    textSize = HEADER_TEXT_SIZE,
                ),
            description =
                PlayerFirstTimeSlideItemStyle(
                    text = "Tap on screen",
                    textColorResId = R.color.blaze_first_time_slide_description_color,
                    textSize = DESCRIPTION_TEXT_SIZE,
                ),
        ),
    var play: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header =
                PlayerFirstTimeSlideItemStyle(
                    text = "Play",
                    textColorResId = R.color.blaze_first_time_slide_header_color,
                    textSize = HEADER_TEXT_SIZE,
                ),
            description =
                PlayerFirstTimeSlideItemStyle(
                    text = "Tap on screen",
                    textColorResId = R.color.blaze_first_time_slide_description_color,
                    textSize = DESCRIPTION_TEXT_SIZE,
                ),
        ),
) : PlayerFirstTimeSlideInstructions() {
    // Calls each instruction's writeToParcel directly instead of writeParcelable, so no class name
    // is written and the reader must rebuild each one as PlayerFirstTimeSlideInstruction.
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Changing this order, or adding a field, shifts every later read.
        next.writeToParcel(parcel, flags)
        prev.writeToParcel(parcel, flags)
        pause.writeToParcel(parcel, flags)
        play.writeToParcel(parcel, flags)
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        /**
         * These sizes are shared by every header and description default, so all four hints look
         * the same.
         */
        private const val HEADER_TEXT_SIZE = 22f
        private const val DESCRIPTION_TEXT_SIZE = 16f

        @JvmField
        val CREATOR: Parcelable.Creator<MomentPlayerFirstTimeSlideInstructions> = MomentPlayerFirstTimeSlideInstructionsCreator()
    }
}
