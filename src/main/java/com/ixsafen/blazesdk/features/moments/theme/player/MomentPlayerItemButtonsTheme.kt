/*
 * Groups the five moment player button themes and passes each theme operation on to all of them.
 * Conversion is forwarded to every button, and parcel writing chains the buttons' own writes in a
 * fixed sequence. Mute, exit and share satisfy IPlayerItemButtonsTheme, while like and play/pause
 * exist only on this moment-specific class.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.MomentPlayerItemButtonsThemeCreator
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonsTheme

data class MomentPlayerItemButtonsTheme(
    override var muteButton: MomentPlayerItemButtonMuteTheme = MomentPlayerItemButtonMuteTheme(),
    override var exitButton: MomentPlayerItemButtonExitTheme = MomentPlayerItemButtonExitTheme(),
    override var shareButton: MomentPlayerItemButtonShareTheme = MomentPlayerItemButtonShareTheme(),
    var likeButton: MomentPlayerItemButtonLikeTheme = MomentPlayerItemButtonLikeTheme(),
    var playPauseButton: MomentPlayerItemButtonPlayPauseTheme = MomentPlayerItemButtonPlayPauseTheme(),
) : BaseTheme(), IPlayerItemButtonsTheme {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentPlayerItemButtonsTheme> =
            MomentPlayerItemButtonsThemeCreator()
    }

    /**
     * Each child gets the IfNeeded variant rather than a direct conversion, and this class holds
     * no dimensions of its own to convert.
     */
    override fun applyThemeValuesConversion(context: Context) {
        muteButton.applyThemeValuesConversionIfNeeded(context)
        exitButton.applyThemeValuesConversionIfNeeded(context)
        shareButton.applyThemeValuesConversionIfNeeded(context)
        likeButton.applyThemeValuesConversionIfNeeded(context)
        playPauseButton.applyThemeValuesConversionIfNeeded(context)
    }

    override fun describeContents(): Int = 0

    /**
     * No separators or counts are written, so the parcel holds the mute, exit, share, like and
     * play/pause data back to back. Reordering these calls or adding a button changes the layout a
     * reader must follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        muteButton.writeToParcel(parcel, flags)
        exitButton.writeToParcel(parcel, flags)
        shareButton.writeToParcel(parcel, flags)
        likeButton.writeToParcel(parcel, flags)
        playPauseButton.writeToParcel(parcel, flags)
    }
}
