/*
 * Rebuilds ErrorCode values from a parcel by their constant name.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

/**
 * Creator for Parcelable types by [ErrorCode]
 */
internal class ErrorReasonCreator : Parcelable.Creator<ErrorCode> {
    /**
     * Throws on a null string or unknown name.
     */
    override fun createFromParcel(parcel: Parcel): ErrorCode = ErrorCode.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<ErrorCode?> = arrayOfNulls(size)
}
