package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle

internal class ProgressBarStyleCreator : Parcelable.Creator<BlazeStoryPlayerProgressBarStyle> {
    /**
     * Reads the two colors in the same order they were written; swapping them would exchange
     * the background and progress colors.
     */
    override fun createFromParcel(source: Parcel) = BlazeStoryPlayerProgressBarStyle(
        backgroundColor = source.readInt(),
        progressColor = source.readInt(),
    )

    override fun newArray(size: Int): Array<BlazeStoryPlayerProgressBarStyle?> {
        return arrayOfNulls(size)
    }
}
