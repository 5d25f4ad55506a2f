/*
 * Rebuilds a first-time slide style from a parcel: show is read as an int where nonzero means
 * true, followed by the CTA, the background resource id, two text styles and the instructions.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerFirstTimeSlideInstructionsStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerFirstTimeSlideStyle
import kotlinx.parcelize.parcelableCreator

/**
 * Reads a first-time slide style in the order BlazeMomentsPlayerFirstTimeSlideStyle writes it.
 */
internal class BlazeMomentsPlayerFirstTimeSlideStyleCreator : Parcelable.Creator<BlazeMomentsPlayerFirstTimeSlideStyle> {
    /**
     * mainTitle and subtitle share a type, so swapping their reads would not fail but would
     * silently swap the two texts; any other misordering reads the wrong bytes.
     */
    override fun createFromParcel(parcel: Parcel) = BlazeMomentsPlayerFirstTimeSlideStyle(
        show = parcel.readInt() != 0,
        cta = parcelableCreator<BlazeFirstTimeSlideCTAStyle>().createFromParcel(parcel),
        backgroundColorResId = parcel.readInt(),
        mainTitle = parcelableCreator<BlazeFirstTimeSlideTextStyle>().createFromParcel(parcel),
        subtitle = parcelableCreator<BlazeFirstTimeSlideTextStyle>().createFromParcel(parcel),
        instructions = BlazeMomentsPlayerFirstTimeSlideInstructionsStyle.CREATOR.createFromParcel(parcel),
    )

    override fun newArray(size: Int): Array<BlazeMomentsPlayerFirstTimeSlideStyle?> = arrayOfNulls(size)
}
