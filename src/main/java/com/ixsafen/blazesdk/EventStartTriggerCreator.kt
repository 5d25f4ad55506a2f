/*
 * Rebuilds EventStartTrigger values from a parcel by enum constant name. A null string or a name
 * that matches no constant throws instead of returning a value.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger

internal class EventStartTriggerCreator : Parcelable.Creator<EventStartTrigger> {
    override fun createFromParcel(parcel: Parcel) = EventStartTrigger.valueOf(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<EventStartTrigger>(size)
}
