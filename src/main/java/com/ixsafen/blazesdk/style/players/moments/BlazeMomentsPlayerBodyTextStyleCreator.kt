/*
 * Rebuilds a body text style from a parcel in a fixed order: an optional font id after a flag
 * where zero means null, then size, color, content source by enum name, and visibility.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

internal class BlazeMomentsPlayerBodyTextStyleCreator : Parcelable.Creator<BlazeMomentsPlayerBodyTextStyle> {
    override fun createFromParcel(parcel: Parcel) =
        BlazeMomentsPlayerBodyTextStyle(
            fontResId = if (parcel.readInt() == 0) null else parcel.readInt(),
            textSize = parcel.readFloat(),
            textColor = parcel.readInt(),
            contentSource = BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.valueOf(parcel.readString()!!),
            isVisible = parcel.readInt() != 0,
        )

    override fun newArray(size: Int): Array<BlazeMomentsPlayerBodyTextStyle?> = arrayOfNulls(size)
}
