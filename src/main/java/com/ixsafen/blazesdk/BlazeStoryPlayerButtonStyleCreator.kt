/*
 * Rebuilds a BlazeStoryPlayerButtonStyle from a parcel, reading its fields in a fixed order that
 * must match the order in which the parcel was written.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonCustomImageStates
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerButtonStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

internal class BlazeStoryPlayerButtonStyleCreator : Parcelable.Creator<BlazeStoryPlayerButtonStyle> {
    override fun createFromParcel(parcel: Parcel): BlazeStoryPlayerButtonStyle {
        return BlazeStoryPlayerButtonStyle(
            BlazeDp.CREATOR.createFromParcel(parcel),
            BlazeDp.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            ImageView.ScaleType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) {
                null
            } else {
                BlazePlayerButtonCustomImageStates.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )
    }

    override fun newArray(size: Int): Array<BlazeStoryPlayerButtonStyle?> {
        return arrayOfNulls(size)
    }
}
