/*
 * Rebuilds an EventNavigationDirection from a constant name read as a string; a null string
 * throws, and an unknown name fails in valueOf.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection

class EventNavigationDirectionCreator : Parcelable.Creator<EventNavigationDirection> {
    override fun createFromParcel(parcel: Parcel) =
        EventNavigationDirection.valueOf(parcel.readString()!!)

    override fun newArray(size: Int) = Array<EventNavigationDirection?>(size) { null }
}
