/*
 * Rebuilds an AudioState from a parcel by reading its enum name as a string, and allocates
 * nullable arrays.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.analytics.enums.AudioState

class AudioStateCreator : Parcelable.Creator<AudioState> {
    override fun createFromParcel(parcel: Parcel): AudioState = AudioState.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<AudioState?> = arrayOfNulls(size)
}
