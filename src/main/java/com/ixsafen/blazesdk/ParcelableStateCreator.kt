package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

class ParcelableStateCreator : Parcelable.Creator<ExternalContentToShow> {
        /**
         * Fields must be read in the order they were written: close flag, fullscreen flag, then
         * dialog content; any nonzero int counts as true.
         */
        override fun createFromParcel(source: Parcel): ExternalContentToShow {
            return ExternalContentToShow(
                closeButton = source.readInt() != 0,
                fullscreenButton = source.readInt() != 0,
                closeDialogContent = source.readParcelable<CloseDialogContent>(
                    ExternalContentToShow::class.java.classLoader
                ),
            )
        }

        override fun newArray(size: Int): Array<ExternalContentToShow?> {
            return arrayOfNulls(size)
        }
    }
