/*
 * Rebuilds a CTA style from a parcel by reading its fields in one fixed sequence. Nested values
 * are handed to the BlazeDp and icon style creators, which read their own parts from the same
 * parcel. Each optional field starts with an int flag, and zero means null.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

internal class BlazeMomentsPlayerCtaStyleCreator : Parcelable.Creator<BlazeMomentsPlayerCtaStyle> {
    override fun createFromParcel(parcel: Parcel) =
        BlazeMomentsPlayerCtaStyle(
            horizontalMargin = BlazeDp.CREATOR.createFromParcel(parcel),
            textSize = parcel.readFloat(),
            textColor = if (parcel.readInt() == 0) null else parcel.readInt(),
            backgroundColor =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    BlazeDp.CREATOR.createFromParcel(parcel)
                },
            bottomMargin = BlazeDp.CREATOR.createFromParcel(parcel),
            iconStyle =
                if (parcel.readInt() != 0) {
                    // Any nonzero flag counts as present, and the icon style's creator then reads
                    // its fields from the current parcel position.
                    BlazeMomentsPlayerCtaIconStyle.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
            positioning = BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.valueOf(parcel.readString()!!),
            horizontalAlignment = BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.valueOf(parcel.readString()!!),
        )

    override fun newArray(size: Int): Array<BlazeMomentsPlayerCtaStyle?> = arrayOfNulls(size)
}
