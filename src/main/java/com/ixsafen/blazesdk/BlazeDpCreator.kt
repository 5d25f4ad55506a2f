/*
 * Rebuilds BlazeDp values from a Parcel by reading a single int, and allocates null-filled arrays
 * for Parcelable.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

public class BlazeDpCreator : Parcelable.Creator<BlazeDp> {
    override fun createFromParcel(parcel: Parcel): BlazeDp = BlazeDp(parcel.readInt())
    override fun newArray(size: Int): Array<BlazeDp?> = arrayOfNulls(size)
}
