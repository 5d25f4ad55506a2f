/*
 * Turns the header and description text of a first-time slide instruction style into a player item
 * tied to the given story id.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle

internal object FirstTimeSlideInstructionMapper {
    fun toSlideInstruction(
        firstTimeSlideInstructionStyle: BlazeFirstTimeSlideInstructionStyle,
        storyId: Int
    ) =
        PlayerFirstTimeSlideItem(
            header = firstTimeSlideInstructionStyle.headerText,
            description = firstTimeSlideInstructionStyle.descriptionText,
            storyId = storyId
        )
}
