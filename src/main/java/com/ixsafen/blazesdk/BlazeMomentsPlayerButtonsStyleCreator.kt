/*
 * Kotlin evaluates arguments in the order they are written, so the five reads run mute, exit,
 * share, like, play; reordering them gives each button another's bytes.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonsStyle
import kotlinx.parcelize.parcelableCreator

/**
 * Reads the five buttons in the order BlazeMomentsPlayerButtonsStyle writes them.
 */
internal class BlazeMomentsPlayerButtonsStyleCreator : Parcelable.Creator<BlazeMomentsPlayerButtonsStyle> {
    override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerButtonsStyle {
        // The creator generated for the button style, fetched once and used for all five buttons.
        val button = parcelableCreator<BlazeMomentsPlayerButtonStyle>()
        return BlazeMomentsPlayerButtonsStyle(
            mute = button.createFromParcel(parcel),
            exit = button.createFromParcel(parcel),
            share = button.createFromParcel(parcel),
            like = button.createFromParcel(parcel),
            play = button.createFromParcel(parcel),
        )
    }

    /**
     * Slots start null, as Parcelable.Creator's array contract expects.
     */
    override fun newArray(size: Int): Array<BlazeMomentsPlayerButtonsStyle?> = arrayOfNulls(size)
}
