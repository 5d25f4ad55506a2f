/*
 * Rebuilds a BlazeMomentsPlayerChipsStyle from a Parcel and makes typed arrays for the Parcelable
 * machinery.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerChipStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerChipsStyle

internal class MomentsPlayerChipsStyleCreator : Parcelable.Creator<BlazeMomentsPlayerChipsStyle> {
    override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerChipsStyle {
        // Reads one chip style through its CREATOR and uses it as the ad chip, so the writer must
        // parcel it in the same format.
        val selected = BlazeMomentsPlayerChipStyle.CREATOR.createFromParcel(parcel)
         return BlazeMomentsPlayerChipsStyle(
            ad = selected,
        )
    }

    override fun newArray(size: Int): Array<BlazeMomentsPlayerChipsStyle?> {
        return arrayOfNulls(size)
    }

}
