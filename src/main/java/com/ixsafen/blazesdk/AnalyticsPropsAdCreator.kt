/*
 * Rebuilds an AnalyticsPropsAd from a Parcel by reading its constructor arguments in one fixed
 * order, which must match the order in which the object was written. Strings are read directly.
 * Each nullable number, enum, map and boolean is preceded by an int flag, where 0 means null and
 * skips the value. A boolean is then read as an int, where any nonzero value is true.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd

class AnalyticsPropsAdCreator : Parcelable.Creator<AnalyticsPropsAd> {
        override fun createFromParcel(parcel: Parcel): AnalyticsPropsAd {
            // Every read moves the parcel forward, so adding, removing or reordering one argument
            // shifts all later values and breaks the result.
            return AnalyticsPropsAd(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ContentType.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcel.readInt()
                    .let { size ->
                        (0 until size).associate {
                            // Each entry is a key string followed by a value string, so a size of
                            // 2 reads four strings. A repeated key keeps its last value, because
                            // associate overwrites it.
                            parcel.readString() to parcel.readString()
                        }
                    },
                if (parcel.readInt() == 0) null else EventExitTrigger.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else PlaybackActionMethod.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else AudioState.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size that holds only nulls.
         */
        override fun newArray(size: Int): Array<AnalyticsPropsAd?> {
            return arrayOfNulls(size)
        }
    }
