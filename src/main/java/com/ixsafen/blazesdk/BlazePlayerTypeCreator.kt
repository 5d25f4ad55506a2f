/*
 * Rebuilds a BlazePlayerType from a parcel by reading the enum constant's name as a string.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

internal class BlazePlayerTypeCreator : Parcelable.Creator<BlazePlayerType> {
    override fun createFromParcel(parcel: Parcel): BlazePlayerType {
        // Throws if the string read is null or names no BlazePlayerType constant.
        return BlazePlayerType.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<BlazePlayerType?> {
        return arrayOfNulls(size)
    }
}
