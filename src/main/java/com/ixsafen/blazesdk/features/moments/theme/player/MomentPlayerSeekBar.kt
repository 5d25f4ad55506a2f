package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.DimensionConverter
import com.ixsafen.blazesdk.MomentPlayerSeekBarCreator

/**
 * The [MomentPlayerSeekBar] class is a [BaseTheme] object that represents the seek bar for the Moment Player.
 *
 * @property isVisible The boolean property to check if seek bar is visible.
 * @property bottomMargin The margin space available below the seek bar (in dp).
 * @property horizontalMargin The margin space available around the seek bar, measured from its end and start points (in dp).
 * @property playingStyle The playing style of the seek bar in Moment Player. Refer to the default theme:
 *        [MomentPlayerPlayingSeekBarTheme]
 * @property pausedStyle The paused style of the seek bar in Moment Player. Refer to the default theme:
 *        [MomentPlayerPausedSeekBarTheme]
 * */
data class MomentPlayerSeekBar(
    var isVisible: Boolean = true,
    var bottomMargin: Int = 10,
    var horizontalMargin: Int = 16,
    var playingStyle: MomentPlayerSeekBarTheme = MomentPlayerPlayingSeekBarTheme(),
    var pausedStyle: MomentPlayerSeekBarTheme = MomentPlayerPausedSeekBarTheme(),
) : BaseTheme() {

    /**
     * Android looks up the static CREATOR field by reflection to rebuild this object from a
     * Parcel, so it must stay public and static.
     */
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field instead of a getter inside the
         * companion object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MomentPlayerSeekBar> = MomentPlayerSeekBarCreator()
    }

    /**
     * Converts the dimensional values from DP to Pixels in the MomentPlayerSeekBar and its related theme objects based on the provided [Context].
     *
     * @param context The [Context] to be used for the conversion.
     * @see com.ixsafen.blazesdk.DimensionConverter
     */
    override fun applyThemeValuesConversion(context: Context) {
        // Nested styles convert through the IfNeeded variant, so their dimensions are converted at
        // most once even when shared between themes.
        playingStyle.applyThemeValuesConversionIfNeeded(context) // Conversion of the dimensional values in the themes for `playingStyle`.
        pausedStyle.applyThemeValuesConversionIfNeeded(context) // Conversion of the dimensional values in the themes for `pausedStyle`.
        // This overwrites the dp value in place, so calling this method twice would scale the
        // margin twice; for example, 10dp at density 3 becomes 30px, then 90px.
        bottomMargin = DimensionConverter.dpToPx(
            context,
            bottomMargin,
        ) // Converting `bottomMargin` value from dp to pixels.
        horizontalMargin = DimensionConverter.dpToPx(
            context,
            horizontalMargin,
        ) // Converting `horizontalMargin` value from dp to pixels.
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, and MomentPlayerSeekBarCreator must read them back in
     * exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as an Int, 1 for true and 0 for false.
        out.writeInt(if (isVisible) 1 else 0)
        out.writeInt(bottomMargin)
        out.writeInt(horizontalMargin)
        out.writeParcelable(playingStyle, flags)
        out.writeParcelable(pausedStyle, flags)
    }
}
