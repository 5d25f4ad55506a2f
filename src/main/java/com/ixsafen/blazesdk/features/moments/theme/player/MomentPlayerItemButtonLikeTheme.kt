/*
 * Describes the like button of a moment player: size, tint, visibility, scale mode, optional image
 * states and whether it shows during ads. Its defaults give a white 48 by 48 centered button that
 * is hidden for ads. writeToParcel flattens these fields in a fixed order, and the reader behind
 * CREATOR must follow that order field for field.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.MomentPlayerItemButtonLikeThemeCreator

public data class MomentPlayerItemButtonLikeTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = false,
    ) : MomentPlayerItemButtonTheme() {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(color)
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(if (isVisible) 1 else 0)
        // The scale mode is saved by its enum name, so renaming a BlazeScaleType constant would
        // stop it from being read back.
        out.writeString(scaleType.name)
        // Need to handle nullable image object
        val image = this.image
        if (image != null) {
            out.writeInt(1) // Write a flag indicating image exists
            image.writeToParcel(out, flags)
        } else {
            out.writeInt(0) // Write a flag indicating image is null
        }
        out.writeInt(if (isVisibleForAds) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MomentPlayerItemButtonLikeTheme> = MomentPlayerItemButtonLikeThemeCreator()
    }
}
