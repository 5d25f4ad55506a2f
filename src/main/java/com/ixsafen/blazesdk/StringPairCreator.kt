/*
 * Rebuilds web activity arguments from a parcel by reading two strings in turn, which must match
 * the order in which they were written.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal class StringPairCreator : Parcelable.Creator<BlazeWebActivityArgs> {
    override fun createFromParcel(source: Parcel) = BlazeWebActivityArgs(
        source.readString(),
        source.readString(),
    )

    override fun newArray(size: Int) = arrayOfNulls<BlazeWebActivityArgs?>(size)
}
