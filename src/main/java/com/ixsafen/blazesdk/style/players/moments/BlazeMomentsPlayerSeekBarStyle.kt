/*
 * Holds the moments player seek bar settings: visibility, two margins, and separate
 * BlazeSeekBarStyle looks for the playing and paused states. writeToParcel flattens these into a
 * parcel and hands each nested value to its own writeToParcel. CREATOR supplies the matching
 * reader.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BlazeMomentsPlayerSeekBarStyleCreator
import com.ixsafen.blazesdk.style.players.BlazeSeekBarStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeMomentsPlayerSeekBarStyle(
    var isVisible: Boolean,
    var bottomMargin: BlazeDp,
    var horizontalMargin: BlazeDp,
    var playingState: BlazeSeekBarStyle,
    var pausedState: BlazeSeekBarStyle,
) : BlazeParcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeInt(if (isVisible) 1 else 0)
        bottomMargin.writeToParcel(out, flags)
        horizontalMargin.writeToParcel(out, flags)
        // The playing state must come before the paused state, so a reader that follows this order
        // assigns each one to the right field.
        playingState.writeToParcel(out, flags)
        pausedState.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerSeekBarStyle> = BlazeMomentsPlayerSeekBarStyleCreator()
    }
}
