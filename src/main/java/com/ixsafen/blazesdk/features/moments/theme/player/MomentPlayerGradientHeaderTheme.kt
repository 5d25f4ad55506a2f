/*
 * Holds header gradient settings, which by default fade from the theme default color to
 * transparent, and writes them to a Parcel that is read back through the CREATOR.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.MomentPlayerGradientHeaderThemeCreator
import com.ixsafen.blazesdk.ThemeDefaults
import com.ixsafen.blazesdk.core.theme.player.IPlayerGradientTheme

class MomentPlayerGradientHeaderTheme(
    override var isVisible: Boolean = true,
    override var startColor: Int = ThemeDefaults.defaultColor(),
    override var endColor: Int = Color.TRANSPARENT,
) : IPlayerGradientTheme, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Visibility is written as 1 or 0, followed by the start and end colors, and a reader must
     * keep this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeInt(startColor)
        parcel.writeInt(endColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentPlayerGradientHeaderTheme> = MomentPlayerGradientHeaderThemeCreator()
    }
}
