/*
 * Restores a DeviceType from its constant name. A null string fails at the `!!`, and a name that
 * matches no constant makes valueOf throw.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.DeviceType

public class DeviceTypeCreator : Parcelable.Creator<DeviceType> {
    override fun createFromParcel(parcel: Parcel) = DeviceType.valueOf(parcel.readString()!!)
    override fun newArray(size: Int): Array<DeviceType?> = arrayOfNulls(size)
}
