package com.ixsafen.blazesdk

import androidx.annotation.ColorRes
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions

/**
 * What a player's first-time slide shows, and whether it is shown.
 */
interface IPlayerFirstTimeSlideStyle {
    val show: Boolean
    val cta: BlazeFirstTimeSlideCTAStyle
    @get:ColorRes
    val backgroundColorResId: Int
    val mainTitle: BlazeFirstTimeSlideTextStyle
    val subtitle: BlazeFirstTimeSlideTextStyle
    val instructions: IPlayerFirstTimeSlideInstructions
}
