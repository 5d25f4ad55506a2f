/*
 * Holds the visibility flag and the start and end color ints of a Moments player header gradient,
 * and flattens them into a Parcel as three ints.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BlazeMomentsPlayerHeaderGradientStyleCreator
import com.ixsafen.blazesdk.style.players.IPlayerGradientStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeMomentsPlayerHeaderGradientStyle
(
    override var isVisible: Boolean,
    override var startColor: Int,
    override var endColor: Int,
) :
    BlazeParcelable, IPlayerGradientStyle {

    // Writes isVisible as 1 or 0, then startColor, then endColor, with the colors passed through
    // as raw ints.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isVisible) 1 else 0)
        out.writeInt(startColor)
        out.writeInt(endColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Gives Android the static CREATOR field it needs to rebuild this style from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerHeaderGradientStyle> =
            BlazeMomentsPlayerHeaderGradientStyleCreator()
    }
}
