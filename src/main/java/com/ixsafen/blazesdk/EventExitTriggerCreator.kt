/*
 * Restores an EventExitTrigger from a Parcel by looking up the constant's name.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger

internal class EventExitTriggerCreator : Parcelable.Creator<EventExitTrigger> {
    override fun createFromParcel(parcel: Parcel): EventExitTrigger {
        // Throws if the string is null or does not name a constant.
        return EventExitTrigger.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<EventExitTrigger?> {
        return arrayOfNulls<EventExitTrigger>(size)
    }
}
