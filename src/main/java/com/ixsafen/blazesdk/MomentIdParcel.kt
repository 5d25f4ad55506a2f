/*
 * Parcels an optional moment id as a single string, which may be null. The creator must read
 * exactly that one string.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal data class MomentIdParcel(val id: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(id)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentIdParcel> = MomentIdParcelableCreator()
    }
}
