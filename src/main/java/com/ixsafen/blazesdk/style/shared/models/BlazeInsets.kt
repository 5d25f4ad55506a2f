/*
 * Four dp sides that default to 0. It parcels as four ints, one per side through BlazeDp's
 * writeToParcel, and BlazeInsetsCreator reads them back.
 */
package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BlazeInsetsCreator

/**
 * Margins or paddings on the four sides, in dp.
 */
data class BlazeInsets(
    var start: BlazeDp = BlazeDp(0),
    var top: BlazeDp = BlazeDp(0),
    var end: BlazeDp = BlazeDp(0),
    var bottom: BlazeDp = BlazeDp(0),
) : Parcelable {
    /**
     * The order is start, top, end, bottom, the same as the constructor. A reader that uses any
     * other order swaps sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        start.writeToParcel(parcel, flags)
        top.writeToParcel(parcel, flags)
        end.writeToParcel(parcel, flags)
        bottom.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeInsets> = BlazeInsetsCreator()
    }
}
