/*
 * Rebuilds a border state style from a Parcel by reading, in order, a boolean stored as an int, an
 * int, and then two BlazeDp values.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageContainerBorderStateStyle

class BorderStateStyleCreator : Parcelable.Creator<BlazeWidgetItemImageContainerBorderStateStyle> {
    /**
     * The reads must follow the order in which the fields were written. Any nonzero first int
     * becomes true.
     */
    override fun createFromParcel(parcel: Parcel) = BlazeWidgetItemImageContainerBorderStateStyle(
        parcel.readInt() != 0,
        parcel.readInt(),
        BlazeDp.CREATOR.createFromParcel(parcel),
        BlazeDp.CREATOR.createFromParcel(parcel)
    )

    override fun newArray(size: Int): Array<BlazeWidgetItemImageContainerBorderStateStyle?> = arrayOfNulls(size)
}
