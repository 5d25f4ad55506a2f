/*
 * Rebuilds ContentType enum values from a Parcel by reading the constant's name, and supplies
 * empty arrays of the requested size.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.analytics.enums.ContentType

internal class ContentTypeCreator : Parcelable.Creator<ContentType> {
    override fun createFromParcel(parcel: Parcel): ContentType {
        // Throws if the string read is null or matches no ContentType constant name.
        return ContentType.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ContentType?> {
        return arrayOfNulls(size)
    }
}
