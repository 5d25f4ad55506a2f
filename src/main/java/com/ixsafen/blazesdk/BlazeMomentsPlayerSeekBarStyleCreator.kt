/*
 * Rebuilds a moments-player seek bar style from a parcel, one field at a time, in a fixed order.
 * First comes visibility as an int, then two margins read through BlazeDp's creator, then the
 * playing and paused bar styles read through the parcelize creator.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.BlazeSeekBarStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerSeekBarStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import kotlinx.parcelize.parcelableCreator

/**
 * Reads a seek bar style in the order BlazeMomentsPlayerSeekBarStyle writes it.
 */
internal class BlazeMomentsPlayerSeekBarStyleCreator : Parcelable.Creator<BlazeMomentsPlayerSeekBarStyle> {
    /**
     * Reads must follow the writer's order exactly, or every later field is read from the wrong
     * place. Visibility is true for any non-zero int.
     */
    override fun createFromParcel(parcel: Parcel) = BlazeMomentsPlayerSeekBarStyle(
        isVisible = parcel.readInt() != 0,
        bottomMargin = BlazeDp.CREATOR.createFromParcel(parcel),
        horizontalMargin = BlazeDp.CREATOR.createFromParcel(parcel),
        playingState = parcelableCreator<BlazeSeekBarStyle>().createFromParcel(parcel),
        pausedState = parcelableCreator<BlazeSeekBarStyle>().createFromParcel(parcel),
    )

    override fun newArray(size: Int): Array<BlazeMomentsPlayerSeekBarStyle?> = arrayOfNulls(size)
}
