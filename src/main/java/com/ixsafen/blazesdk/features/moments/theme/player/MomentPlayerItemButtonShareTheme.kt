/*
 * Holds the share button's look in the moment player and writes it into a Parcel one field at a
 * time. The look covers size, color, visibility, scale mode, optional image states and visibility
 * during ads. Width and height conversion comes from MomentPlayerItemButtonTheme, and CREATOR is
 * the path back out of a Parcel.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.MomentPlayerItemButtonShareThemeCreator
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates

data class MomentPlayerItemButtonShareTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = -1,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = true,
) : MomentPlayerItemButtonTheme() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentPlayerItemButtonShareTheme> =
            MomentPlayerItemButtonShareThemeCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Parcel keeps no field names, so any reader must take the values back in this exact order,
     * with both booleans stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(color)
        parcel.writeInt(if (isVisible) 1 else 0)
        // The enum is written by name, so renaming a BlazeScaleType constant changes what ends up
        // in the parcel.
        parcel.writeString(scaleType.name)
        // Presence flag precedes the optional image
        val image = this.image
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isVisibleForAds) 1 else 0)
    }
}
