package com.ixsafen.blazesdk.style.players

import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class representing the styling for the first-time slide instructions in a Blaze view or UI component.
 *
 * This class stores styles related to the header and description text of the first-time slide instructions,
 * defining how the text should be displayed, including properties such as font, size, and color.
 *
 * @property headerText The style for the header text of the first-time slide instructions.
 * @property descriptionText The style for the description text of the first-time slide instructions.
 */
@Parcelize
data class BlazeFirstTimeSlideInstructionStyle(
    var headerText: BlazeFirstTimeSlideTextStyle,
    var descriptionText: BlazeFirstTimeSlideTextStyle,
) : BlazeParcelable {

    /**
     * These sizes are private and not read by any constructor default shown here, so callers must
     * always pass both text styles explicitly.
     */
    companion object {
        /**
         * Default text size for the header text.
         */
        private const val HEADER_TEXT_SIZE = 22F

        /**
         * Default text size for the description text.
         */
        private const val DESCRIPTION_TEXT_SIZE = 16F
    }
}
