/*
 * Rebuilds a WidgetType by reading its constant name from the parcel and looking it up with
 * valueOf. A null name throws a NullPointerException, and an unknown name throws an
 * IllegalArgumentException.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.WidgetType

public class WidgetTypeCreator : Parcelable.Creator<WidgetType> {
    override fun createFromParcel(parcel: Parcel) = WidgetType.valueOf(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<WidgetType?>(size)
}
