/*
 * Lists where errors are raised and parcels each one by its constant name.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

/**
 * Where an error was raised.
 */
enum class ErrorSource : Parcelable {
    GENERAL, INITIALIZATION, USER_MANAGEMENT, ENTRY_POINT, WIDGET, PLAYER, CONTAINER, UNIVERSAL_LINK, PUSH,
    CONTENT_PREPARATION, ITEM_IS_NOT_PUBLISHED, ITEM_IS_EXPIRED, INTERNAL, EMPTY_CONTENT, CASTING_ERROR,
    BUFFERED_CONTENT_REQUESTS_FULL;

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorSource> = object : Parcelable.Creator<ErrorSource> {
            // valueOf throws for any name not in this enum, and !! throws on a null string, so the
            // parcel must have been written by writeToParcel.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<ErrorSource?> = arrayOfNulls(size)
        }
    }
}
