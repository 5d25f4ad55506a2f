/*
 * Groups the moments player's chip styles, which here is only the ad chip. Equality, hashing, the
 * text form and parceling all delegate to that single BlazeMomentsPlayerChipStyle.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.MomentsPlayerChipsStyleCreator
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeMomentsPlayerChipsStyle(
    var ad: BlazeMomentsPlayerChipStyle,
) : BlazeParcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlazeMomentsPlayerChipsStyle) return false

        if (ad != other.ad) return false

        return true
    }

    /**
     * Returns the ad chip's hash unchanged, so the wrapper and its chip hash alike.
     */
    override fun hashCode(): Int {
        return ad.hashCode()
    }

    override fun toString(): String {
        return "BlazeMomentsPlayerChipsStyle(ad=$ad)"
    }

    /**
     * Writes nothing of its own, so the parcel holds exactly the ad chip's fields in the chip's
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ad.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerChipsStyle> = MomentsPlayerChipsStyleCreator()
    }
}
