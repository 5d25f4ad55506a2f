/*
 * Rebuilds FirstTimeSlideFragmentArgs from a Parcel by reading a single value with that class's
 * loader. A null value, or one of another type, fails the cast to IPlayerFirstTimeSlideStyle.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal class ParcelableValueWrapperCreator : Parcelable.Creator<FirstTimeSlideFragmentArgs> {
    override fun createFromParcel(parcel: Parcel): FirstTimeSlideFragmentArgs {
        return FirstTimeSlideFragmentArgs(
            parcel.readValue(FirstTimeSlideFragmentArgs::class.java.classLoader) as IPlayerFirstTimeSlideStyle
        )
    }

    override fun newArray(size: Int): Array<out FirstTimeSlideFragmentArgs?> {
        return arrayOfNulls(size)
    }
}
