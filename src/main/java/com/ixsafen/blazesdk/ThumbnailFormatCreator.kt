/*
 * Restores a ThumbnailFormat from its constant name; a null string throws a NullPointerException
 * and an unknown name throws an IllegalArgumentException.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat

internal class ThumbnailFormatCreator : Parcelable.Creator<ThumbnailFormat> {
    override fun createFromParcel(source: Parcel) = ThumbnailFormat.valueOf(source.readString()!!)
    override fun newArray(size: Int) = arrayOfNulls<ThumbnailFormat?>(size)
}
