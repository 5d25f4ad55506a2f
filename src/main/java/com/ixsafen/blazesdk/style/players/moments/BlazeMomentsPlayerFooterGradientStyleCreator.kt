/*
 * Rebuilds a footer gradient style from a parcel: visibility, where any nonzero int means true,
 * then the start and end colors, then the end positioning by enum name, which throws on a null or
 * unknown name.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

internal class BlazeMomentsPlayerFooterGradientStyleCreator : Parcelable.Creator<BlazeMomentsPlayerFooterGradientStyle> {
    override fun createFromParcel(parcel: Parcel) =
        BlazeMomentsPlayerFooterGradientStyle(
            isVisible = (parcel.readInt() != 0),
            startColor = parcel.readInt(),
            endColor = parcel.readInt(),
            endPositioning = BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.valueOf(parcel.readString()!!),
        )

    override fun newArray(size: Int): Array<BlazeMomentsPlayerFooterGradientStyle?> = arrayOfNulls(size)
}
