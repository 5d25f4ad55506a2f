/*
 * Rebuilds a moments player first-time slide instructions style from a Parcel by reading four
 * nested instruction styles one after another.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerFirstTimeSlideInstructionsStyle
import kotlinx.parcelize.parcelableCreator

internal class MomentsFirstTimeSlideInstructionsStyleCreator : Parcelable.Creator<BlazeMomentsPlayerFirstTimeSlideInstructionsStyle> {
    override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerFirstTimeSlideInstructionsStyle {
        // All four nested styles come from the same parcel in sequence, and each generated creator
        // call consumes one style, so the argument order must match the order in which they were
        // written.
        return BlazeMomentsPlayerFirstTimeSlideInstructionsStyle(
            parcelableCreator<BlazeFirstTimeSlideInstructionStyle>().createFromParcel(parcel), parcelableCreator<BlazeFirstTimeSlideInstructionStyle>().createFromParcel(
                parcel), parcelableCreator<BlazeFirstTimeSlideInstructionStyle>().createFromParcel(parcel), parcelableCreator<BlazeFirstTimeSlideInstructionStyle>().createFromParcel(
                parcel))
    }

    /**
     * Entries start as null, as Parcelable.Creator expects.
     */
    override fun newArray(size: Int): Array<BlazeMomentsPlayerFirstTimeSlideInstructionsStyle?> {
        return arrayOfNulls(size)
    }
}
