/*
 * Rebuilds BlazeInsets from a Parcel by reading four BlazeDp values back to back and passing them
 * to the constructor in the order they were read, so this sequence must mirror how the insets were
 * written.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets

internal class BlazeInsetsCreator : Parcelable.Creator<BlazeInsets> {
    override fun createFromParcel(parcel: Parcel): BlazeInsets =
        BlazeInsets(
            BlazeDp.CREATOR.createFromParcel(parcel),
            BlazeDp.CREATOR.createFromParcel(parcel),
            BlazeDp.CREATOR.createFromParcel(parcel),
            BlazeDp.CREATOR.createFromParcel(parcel),
        )

    override fun newArray(size: Int): Array<BlazeInsets?> = arrayOfNulls(size)
}
