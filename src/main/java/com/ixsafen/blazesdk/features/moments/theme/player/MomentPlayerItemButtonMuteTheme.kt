/*
 * Describes the mute button of a moment player with the same fields as the like theme, but by
 * default it stays visible during ads. All properties are mutable, and writeToParcel emits them in
 * a fixed order that the reader behind CREATOR has to mirror exactly.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.MomentPlayerItemButtonMuteThemeCreator

public data class MomentPlayerItemButtonMuteTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = true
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
        // The presence flag tells a reader whether image fields follow; when the flag is 0,
        // nothing else is written for the image.
        if (image != null) {
            out.writeInt(1) // Write a flag indicating image exists
            image.writeToParcel(out, flags)
        } else {
            out.writeInt(0) // Write a flag indicating image is null
        }
        out.writeInt(if (isVisibleForAds) 1 else 0)    }

    public companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks for it.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<MomentPlayerItemButtonMuteTheme> = MomentPlayerItemButtonMuteThemeCreator()
    }
}
