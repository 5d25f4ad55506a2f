/*
 * Groups the four gesture instruction styles shown on a Moments first-time slide and flattens them
 * into a Parcel by letting each nested style write itself in turn.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.MomentsFirstTimeSlideInstructionsStyleCreator
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * FirstTimeSlide instructions appearance style for a Moments player.
 *
 * Holds one instruction style for each of the next, previous, pause and play gestures.
 */
data class BlazeMomentsPlayerFirstTimeSlideInstructionsStyle(
    var next: BlazeFirstTimeSlideInstructionStyle,
    var previous: BlazeFirstTimeSlideInstructionStyle,
    var pause: BlazeFirstTimeSlideInstructionStyle,
    var play: BlazeFirstTimeSlideInstructionStyle,
) : BlazeParcelable, IPlayerFirstTimeSlideInstructions {

    /**
     * Writes the nested styles in the fixed order next, previous, pause, play. A Parcel carries no
     * field names, so whatever reads it back must consume them in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        next.writeToParcel(out, flags)
        previous.writeToParcel(out, flags)
        pause.writeToParcel(out, flags)
        play.writeToParcel(out, flags)
    }

    /**
     * Zero means the flattened form holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerFirstTimeSlideInstructionsStyle> =
            MomentsFirstTimeSlideInstructionsStyleCreator()
    }
}
