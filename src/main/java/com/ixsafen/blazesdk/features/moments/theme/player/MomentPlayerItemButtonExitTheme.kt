/*
 * Configures the exit button of a moment item: by default it is 48 by 48, white and centered, with
 * isVisibleForAds off. It overrides the properties of MomentPlayerItemButtonTheme and parcels them
 * in declaration order through writeToParcel, and the CREATOR rebuilds instances.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.MomentPlayerItemButtonExitThemeCreator
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates

data class MomentPlayerItemButtonExitTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = false
) : MomentPlayerItemButtonTheme(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(color)
        parcel.writeInt(if (isVisible) 1 else 0)
        // The scale type is written by its constant name, so renaming a constant changes the
        // parcel.
        parcel.writeString(scaleType.name)
        // A lone 0 marker means there is no image, while a 1 is followed by the image's own parcel
        // data, written with the same flags.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The safe call is needed because a mutable property cannot be smart-cast after the
            // null check.
            image?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isVisibleForAds) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentPlayerItemButtonExitTheme> = MomentPlayerItemButtonExitThemeCreator()
    }
}
