/*
 * Rebuilds the story player's last-update text style from a parcel, in the writer's order.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.BlazeTextCase
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerLastUpdateTextStyle

/**
 * Reads a [BlazeStoryPlayerLastUpdateTextStyle] in the order its writeToParcel writes it.
 */
internal class BlazeStoryPlayerLastUpdateTextStyleCreator : Parcelable.Creator<BlazeStoryPlayerLastUpdateTextStyle> {
    /**
     * The font id is preceded by a flag int, and a flag of 0 means no id follows, so the second
     * int is read only when the flag is non-zero. A null text case string makes the !! throw.
     */
    override fun createFromParcel(parcel: Parcel) = BlazeStoryPlayerLastUpdateTextStyle(
        fontResId = if (parcel.readInt() == 0) null else parcel.readInt(),
        textSize = parcel.readFloat(),
        textColor = parcel.readInt(),
        textCase = BlazeTextCase.valueOf(parcel.readString()!!),
        isVisible = parcel.readInt() != 0,
    )

    override fun newArray(size: Int): Array<BlazeStoryPlayerLastUpdateTextStyle?> = arrayOfNulls(size)
}
