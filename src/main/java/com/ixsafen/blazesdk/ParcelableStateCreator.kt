package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

class ParcelableStateCreator : Parcelable.Creator<ExternalContentToShow> {
        /**
         * Fields must be read in the order they were written: didShow, shouldShow, then the
         * content; any nonzero int counts as true.
         */
        override fun createFromParcel(source: Parcel): ExternalContentToShow {
            return ExternalContentToShow(
                didShow = source.readInt() != 0,
                shouldShow = source.readInt() != 0,
                content = source.readParcelable<ParcelableModel>(
                    ExternalContentToShow::class.java.classLoader
                )!!,
            )
        }

        override fun newArray(size: Int): Array<ExternalContentToShow?> {
            return arrayOfNulls(size)
        }
    }
