/*
 * Parcelable holder pairing a content model with show and shown flags, written to a Parcel in a
 * fixed field order.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

data class ExternalContentToShow(
    var didShow: Boolean = false,
    var shouldShow: Boolean = true,
    val content: ParcelableModel
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalContentToShow> = ParcelableStateCreator()
    }

    /**
     * The matching creator must read two ints and then the content, in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (didShow) 1 else 0)
        out.writeInt(if (shouldShow) 1 else 0)
        out.writeParcelable(content, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
