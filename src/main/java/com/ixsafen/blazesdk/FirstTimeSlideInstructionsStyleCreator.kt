/*
 * Rebuilds a story player's first-time slide instructions style from a parcel by reading four
 * instruction styles one after another. Each read takes the next part of the parcel, so the reads
 * must follow the order in which the values were written.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerFirstTimeSlideInstructionsStyle

internal class FirstTimeSlideInstructionsStyleCreator : Parcelable.Creator<BlazeStoryPlayerFirstTimeSlideInstructionsStyle> {
    override fun createFromParcel(parcel: Parcel): BlazeStoryPlayerFirstTimeSlideInstructionsStyle {
        // The four reads are positional, so swapping any two would hand data to the wrong
        // constructor argument.
        val rightSideInstruction = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel)
        val leftSideInstruction = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel)
        val textueSx = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel)
        val textueDx = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel)
        return BlazeStoryPlayerFirstTimeSlideInstructionsStyle(
            rightSideInstruction,
            leftSideInstruction,
            textueSx,
            textueDx
        )
    }

    /**
     * Returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int): Array<BlazeStoryPlayerFirstTimeSlideInstructionsStyle?> {
        return arrayOfNulls(size)
    }
}
