package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

internal class BlazeMomentsPlayerCtaIconStyleCreator : Parcelable.Creator<BlazeMomentsPlayerCtaIconStyle> {
    override fun createFromParcel(parcel: Parcel) =
        BlazeMomentsPlayerCtaIconStyle(
            drawableResId = parcel.readInt(),
            positioning = BlazeMomentsPlayerCtaIconStyle.BlazeIconPositioning.valueOf(parcel.readString()!!),
            iconSize =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
        )

    override fun newArray(size: Int): Array<BlazeMomentsPlayerCtaIconStyle?> = arrayOfNulls(size)
}
