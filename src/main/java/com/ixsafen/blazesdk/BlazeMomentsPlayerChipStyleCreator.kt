/*
 * Reads the inset padding first, then the text, both colours and the visibility; a null string
 * reads back as empty text, and any nonzero int as visible.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerChipStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets

/**
 * Reads a chip style in the order BlazeMomentsPlayerChipStyle writes it.
 */
internal class BlazeMomentsPlayerChipStyleCreator : Parcelable.Creator<BlazeMomentsPlayerChipStyle> {
    /**
     * Each read consumes the parcel in turn, so this order must match the writer exactly.
     */
    override fun createFromParcel(parcel: Parcel) = BlazeMomentsPlayerChipStyle(
        padding = BlazeInsets.CREATOR.createFromParcel(parcel),
        text = parcel.readString().orEmpty(),
        textColor = parcel.readInt(),
        backgroundColor = parcel.readInt(),
        isVisible = parcel.readInt() != 0,
    )

    override fun newArray(size: Int): Array<BlazeMomentsPlayerChipStyle?> = arrayOfNulls(size)
}
