/*
 * Holds the footer gradient settings of the moment player and flattens them into a Parcel so they
 * can be passed between components. By default the gradient runs from transparent to the theme
 * default color, and PlayerFooterGradientPositioning places its end. Instances are read back
 * through the CREATOR that MomentPlayerGradientFooterThemeCreator provides.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.MomentPlayerGradientFooterThemeCreator
import com.ixsafen.blazesdk.ThemeDefaults
import com.ixsafen.blazesdk.core.theme.player.IPlayerGradientTheme
import com.ixsafen.blazesdk.core.theme.player.PlayerFooterGradientPositioning

class MomentPlayerGradientFooterTheme(
    override var isVisible: Boolean = true,
    override var startColor: Int = Color.TRANSPARENT,
    override var endColor: Int = ThemeDefaults.defaultColor(),
    var endPositioning: PlayerFooterGradientPositioning = PlayerFooterGradientPositioning.BOTTOM_TO_CONTAINER,
) : IPlayerGradientTheme, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here sets the parcel layout: a reader must take the boolean, both colors and
     * the name in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeInt(startColor)
        parcel.writeInt(endColor)
        // The positioning is stored by its constant name, so renaming a constant changes what is
        // written.
        parcel.writeString(endPositioning.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentPlayerGradientFooterTheme> = MomentPlayerGradientFooterThemeCreator()
    }
}
