/*
 * Rebuilds a CTA icon style from a parcel: the icon id, the positioning stored as its enum name,
 * then an optional tint where a leading zero means null and any other flag means the tint int
 * follows.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

internal class BlazeMomentsPlayerCtaIconStyleCreator : Parcelable.Creator<BlazeMomentsPlayerCtaIconStyle> {
    override fun createFromParcel(parcel: Parcel) =
        BlazeMomentsPlayerCtaIconStyle(
            iconResId = parcel.readInt(),
            iconPositioning = BlazeMomentsPlayerCtaIconStyle.BlazeIconPositioning.valueOf(parcel.readString()!!),
            iconTint =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
        )

    override fun newArray(size: Int): Array<BlazeMomentsPlayerCtaIconStyle?> = arrayOfNulls(size)
}
