/*
 * Holds the header and description text styles and the icon integer for one first-time slide.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle

internal data class PlayerFirstTimeSlideItem(
    val header: BlazeFirstTimeSlideTextStyle,
    val description: BlazeFirstTimeSlideTextStyle,
    val icon: Int
)
