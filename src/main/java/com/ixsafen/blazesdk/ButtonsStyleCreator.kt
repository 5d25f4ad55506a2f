/*
 * Rebuilds a buttons style from a parcel by reading three single-button styles in a row with the
 * single-button creator. The order is close, like, then share, and the data must have been written
 * in that same order.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerButtonsStyle

internal class ButtonsStyleCreator : Parcelable.Creator<BlazeStoryPlayerButtonsStyle> {
    override fun createFromParcel(parcel: Parcel): BlazeStoryPlayerButtonsStyle {
        val creator = BlazeStoryPlayerButtonStyle.CREATOR
        // Each call consumes the next button style from the parcel, so reordering these three
        // reads would swap the buttons.
        val closeButtonStyle = creator.createFromParcel(parcel)
        val likeButtonStyle = creator.createFromParcel(parcel)
        val shareButtonStyle = creator.createFromParcel(parcel)
        return BlazeStoryPlayerButtonsStyle(
            closeButtonStyle,
            likeButtonStyle,
            shareButtonStyle
        )
    }

    override fun newArray(size: Int): Array<BlazeStoryPlayerButtonsStyle?> = arrayOfNulls(size)
}
