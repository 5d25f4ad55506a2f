/*
 * Restores an EventNavigationType from a Parcel by its written enum constant name.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType

internal class EventNavigationTypeCreator : Parcelable.Creator<EventNavigationType> {
    /**
     * A null string throws from the non-null assertion, and a name with no matching constant makes
     * valueOf throw.
     */
    override fun createFromParcel(source: Parcel) = EventNavigationType.valueOf(source.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<EventNavigationType>(
        size,
    )
}
