/*
 * Wraps a dp count and converts it to pixels for the device screen. It parcels as a single int and
 * is read back through BlazeDpCreator.
 */
package com.ixsafen.blazesdk.style.shared.models

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BlazeDpCreator
import kotlin.math.roundToInt

/**
 * A size in density-independent pixels.
 */
data class BlazeDp(val value: Int) : Parcelable {
    /**
     * Computed on every read from the system display density rather than from a view's context,
     * and rounded to the nearest pixel. For example, BlazeDp(3) at density 2.625 gives 7.875,
     * which rounds to 8 px.
     */
    val toPx: Int get() = (value * Resources.getSystem().displayMetrics.density).roundToInt()

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(value)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeDp> = BlazeDpCreator()
    }
}
