package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BlazeMomentsPlayerButtonsStyleCreator
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonsStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Represents the style configuration for buttons used in a moments player.
 *
 * @property mute Style configuration for the mute button.
 * @property exit Style configuration for the exit button.
 * @property share Style configuration for the share button.
 * @property like Style configuration for the like button.
 * @property play Style configuration for the play button.
 */
data class BlazeMomentsPlayerButtonsStyle(
    override var mute: BlazeMomentsPlayerButtonStyle,
    override var exit: BlazeMomentsPlayerButtonStyle,
    override var share: BlazeMomentsPlayerButtonStyle,
    var like: BlazeMomentsPlayerButtonStyle,
    var play: BlazeMomentsPlayerButtonStyle
) : IPlayerItemButtonsStyle, BlazeParcelable {
    /**
     * Each button writes its own fields inline, with no separator or null marker. The creator must
     * read the five buttons back in this same order: mute, exit, share, like, play.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        mute.writeToParcel(parcel, flags)
        exit.writeToParcel(parcel, flags)
        share.writeToParcel(parcel, flags)
        like.writeToParcel(parcel, flags)
        play.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0 because none of these styles write file descriptors into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerButtonsStyle> = BlazeMomentsPlayerButtonsStyleCreator()
    }
}
