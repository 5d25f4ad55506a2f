/*
 * Reads a PlaybackActionMethod from a Parcel by its enum name. A null string fails at the !!, and
 * an unknown name makes valueOf throw IllegalArgumentException.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

internal class PlaybackActionMethodCreator : Parcelable.Creator<PlaybackActionMethod> {
    override fun createFromParcel(parcel: Parcel): PlaybackActionMethod {
        return PlaybackActionMethod.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<PlaybackActionMethod?> {
        return arrayOfNulls(size)
    }
}
