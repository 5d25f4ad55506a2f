package com.ixsafen.blazesdk.core.base_classes.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.BlazeMomentThemeCreator
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/**
 * This class represents the visual appearance of a Moment, including its layout and player theme.
 * It implements the [BlazeWidgetTheme] interface.
 *
 * This class can be saved and restored using Android's Parcelable mechanism.
 *
 * @property widgetLayout The layout of the Moment.
 * @property playerTheme The player theme for the video player, or `null` if none is set.
 */
@Keep
data class BlazeMomentTheme(
    override var widgetLayout: BlazeWidgetLayout,
    override var playerTheme: MomentPlayerTheme? = null
) : BaseTheme(), BlazeWidgetTheme {

    /**
     * Conversion runs on the layout first and then on the player theme only when one is set, so a
     * null player theme is skipped rather than failing.
     */
    override fun applyThemeValuesConversion(context: Context) {
        widgetLayout.applyThemeValuesConversionIfNeeded(context)
        playerTheme?.applyThemeValuesConversionIfNeeded(context)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is written first, so the creator must read it back before the 0/1
        // player-theme marker.
        widgetLayout.writeToParcel(parcel, flags)

        // A leading 0/1 marks whether a player theme follows
        val currentPlayerTheme = playerTheme
        if (currentPlayerTheme == null) {
            parcel.writeInt(0)
        } else {
            // A 1 here means the player theme's own fields come next; reading must follow the same
            // order.
            parcel.writeInt(1)
            currentPlayerTheme.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BlazeMomentTheme> = BlazeMomentThemeCreator()
    }
}
