/*
 * Reads visibility as an int, where nonzero means visible, then the start and end colours as raw
 * ints.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerHeaderGradientStyle

/**
 * Reads a header gradient in the order BlazeMomentsPlayerHeaderGradientStyle writes it.
 */
internal class BlazeMomentsPlayerHeaderGradientStyleCreator : Parcelable.Creator<BlazeMomentsPlayerHeaderGradientStyle> {
    /**
     * The two colours share a type, so reading them in the wrong order would swap them without any
     * error.
     */
    override fun createFromParcel(parcel: Parcel) = BlazeMomentsPlayerHeaderGradientStyle(
        isVisible = parcel.readInt() != 0,
        startColor = parcel.readInt(),
        endColor = parcel.readInt(),
    )

    override fun newArray(size: Int): Array<BlazeMomentsPlayerHeaderGradientStyle?> = arrayOfNulls(size)
}
