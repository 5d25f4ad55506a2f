/*
 * Marks which player, stories or moments, an event came from; parcelable so it can be passed in
 * bundles.
 */
package com.ixsafen.blazesdk.delegates.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BlazePlayerTypeCreator

/**
 * The kind of player an event comes from.
 */
enum class BlazePlayerType : Parcelable {
    STORIES, MOMENTS;

    /**
     * Only the constant's name string is parcelled.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazePlayerType> = BlazePlayerTypeCreator()
    }
}
