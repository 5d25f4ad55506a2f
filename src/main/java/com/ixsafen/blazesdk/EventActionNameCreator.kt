/*
 * Rebuilds EventActionName values from a parcel by reading one string and looking up the constant
 * with that name.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.analytics.enums.EventActionName

internal class EventActionNameCreator : Parcelable.Creator<EventActionName> {
    /**
     * Throws if the string read is null or matches no constant.
     */
    override fun createFromParcel(parcel: Parcel): EventActionName =
        EventActionName.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<EventActionName?> = arrayOfNulls(size)
}
