/*
 * Rebuilds AnalyticsPropsInteraction objects from a Parcel, reading fields in a fixed order that
 * must match the order they were written in. Plain strings are read directly. Each optional enum
 * and the trailing map is preceded by an int flag: zero means null, and any other value means the
 * value's own parcel data follows.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction

internal class AnalyticsPropsInteractionCreator : Parcelable.Creator<AnalyticsPropsInteraction> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel) = AnalyticsPropsInteraction(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { ContentType.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { PlaybackActionMethod.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { AudioState.CREATOR.createFromParcel(parcel) },
        // A non-zero flag is followed by the entry count and the key/value pairs
        parcel.readInt().takeIf { it != 0 }?.let {
            val count = parcel.readInt()
            // A LinkedHashMap keeps entries in parcel order, and a repeated key keeps only its
            // last value. Null keys or values read from the parcel stay in the map despite the
            // non-null type in the cast.
            LinkedHashMap<String?, String?>(count).also { map ->
                for (index in 0 until count) {
                    // Key is read before value, so the two strings of each pair must be written in
                    // that order.
                    map[parcel.readString()] = parcel.readString()
                }
            } as Map<String, String>
        }
    )

    /**
     * Backs Parcelable array support, and every slot starts as null.
     */
    override fun newArray(size: Int): Array<AnalyticsPropsInteraction?> = arrayOfNulls(size)
}
