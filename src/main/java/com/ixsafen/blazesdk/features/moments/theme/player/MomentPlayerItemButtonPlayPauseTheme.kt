/*
 * Describes the play/pause button of a moment player, defaulting to a larger 72 by 72 white
 * centered button that remains visible during ads. writeToParcel writes width, height, color,
 * visibility, scale name, an image flag with any image data, and then the ads flag, in that order,
 * which CREATOR's reader must follow.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.MomentPlayerItemButtonPlayPauseThemeCreator

public data class MomentPlayerItemButtonPlayPauseTheme(
    override var width: Int = 72,
    override var height: Int = 72,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = true,
) : MomentPlayerItemButtonTheme() {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(color)
        out.writeInt(if (isVisible) 1 else 0)
        out.writeString(scaleType.name)
        // Need to handle nullable image object
        val image = this.image
        if (image != null) {
            out.writeInt(1) // Write a flag indicating image exists
            // The image writes its own fields into the same parcel directly after the flag, using
            // the flags passed in.
            image.writeToParcel(out, flags)
        } else {
            out.writeInt(0) // Write a flag indicating image is null
        }
        // This is written last, so a reader must consume all the image fields before it reaches
        // this value.
        out.writeInt(if (isVisibleForAds) 1 else 0)    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MomentPlayerItemButtonPlayPauseTheme> = MomentPlayerItemButtonPlayPauseThemeCreator()
    }
}
