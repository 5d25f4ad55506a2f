/*
 * Reads a heading text style back from a parcel in the order writeToParcel writes it: a font flag
 * that, when nonzero, is followed by the font id, then size, color, content source by name, and
 * visibility.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

internal class BlazeMomentsPlayerHeadingTextStyleCreator : Parcelable.Creator<BlazeMomentsPlayerHeadingTextStyle> {
    override fun createFromParcel(parcel: Parcel) =
        BlazeMomentsPlayerHeadingTextStyle(
            fontResId = if (parcel.readInt() == 0) null else parcel.readInt(),
            textSize = parcel.readFloat(),
            textColor = parcel.readInt(),
            contentSource = BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.valueOf(parcel.readString()!!),
            isVisible = parcel.readInt() != 0,
        )

    override fun newArray(size: Int): Array<BlazeMomentsPlayerHeadingTextStyle?> = arrayOfNulls(size)
}
