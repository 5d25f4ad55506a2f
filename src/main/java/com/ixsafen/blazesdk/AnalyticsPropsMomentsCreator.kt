/*
 * Rebuilds an AnalyticsPropsMoments from a Parcel by reading its fields in one fixed sequence, so
 * these reads must keep the order and types in which the values were written. Strings are read
 * directly, and every other field is preceded by an int flag: zero means null, and any other value
 * means the value follows.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments

public class AnalyticsPropsMomentsCreator : Parcelable.Creator<AnalyticsPropsMoments> {
    override fun createFromParcel(parcel: Parcel): AnalyticsPropsMoments = with(parcel) {
        AnalyticsPropsMoments(
            readString(),
            readString(),
            readString(),
            if (readInt() == 0) null else readInt(),
            if (readInt() == 0) null else EventNavigationType.CREATOR.createFromParcel(this),
            if (readInt() == 0) null else EventNavigationDirection.CREATOR.createFromParcel(this),
            if (readInt() == 0) null else EventStartTrigger.CREATOR.createFromParcel(this),
            if (readInt() == 0) null else EventExitTrigger.CREATOR.createFromParcel(this),
            if (readInt() == 0) null else readDouble(),
            if (readInt() == 0) null else readInt(),
            if (readInt() == 0) null else PlaybackActionMethod.CREATOR.createFromParcel(this),
            if (readInt() == 0) null else AudioState.CREATOR.createFromParcel(this),
            if (readInt() == 0) null else readInt(),
            if (readInt() == 0) {
                null
            } else {
                // Entry count is written before the key/value pairs
                val count = readInt()
                // A count of zero gives an empty map, not null, and a repeated key keeps the last
                // value read.
                buildMap(count) {
                    repeat(count) { put(readString(), readString()) }
                }
            },
        )
    }

    override fun newArray(size: Int): Array<AnalyticsPropsMoments?> = arrayOfNulls(size)
}
