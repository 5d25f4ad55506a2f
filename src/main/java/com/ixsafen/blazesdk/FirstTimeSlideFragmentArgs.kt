/*
 * Parcelable argument holder for a nullable first-time slide style. writeToParcel stores the style
 * with writeValue, and reading it back is left to ParcelableValueWrapperCreator through CREATOR.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

data class FirstTimeSlideFragmentArgs(
    val style: IPlayerFirstTimeSlideStyle?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(style)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirstTimeSlideFragmentArgs> = ParcelableValueWrapperCreator()
    }
}
