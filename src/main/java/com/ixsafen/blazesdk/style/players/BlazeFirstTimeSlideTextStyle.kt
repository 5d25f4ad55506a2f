package com.ixsafen.blazesdk.style.players

import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class representing the styling options for the first-time slide text in a Blaze view or UI component.
 *
 * This class allows customization of text properties such as content, font, color, and size to override
 * the default styling for the first-time slide instructions.
 *
 * @property text The content of the text to be displayed in the first-time slide.
 * @property fontResId The optional font resource ID to override the default font. If null, the default font is used.
 * @property textColorResId The color resource ID of the text.
 * @property textSize The size of the text in scale-independent pixels (SP).
 */
@Parcelize
data class BlazeFirstTimeSlideTextStyle(
    var text: String,
    var fontResId: Int?,
    var textColorResId: Int,
    var textSize: Float,
) : BlazeParcelable {

    /**
     * Empty companion object, present so extension members can be attached as
     * BlazeFirstTimeSlideTextStyle.name from outside this file.
     */
    companion object
}
