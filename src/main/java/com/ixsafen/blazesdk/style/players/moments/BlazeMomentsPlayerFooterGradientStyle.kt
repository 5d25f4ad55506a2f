/*
 * Describes the moments player's footer gradient and parcels it by hand. writeToParcel writes
 * visibility as an int flag of 1 or 0, then the two colours, then the end positioning by its enum
 * name. CREATOR comes from BlazeMomentsPlayerFooterGradientStyleCreator and must read the fields
 * back in that order.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.IPlayerGradientStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * The gradient under the moment's texts and buttons, ending at the player's or the container's bottom.
 */
data class BlazeMomentsPlayerFooterGradientStyle(
    override var isVisible: Boolean,
    override var startColor: Int,
    override var endColor: Int,
    var endPositioning: BlazeEndPositioning,
) : IPlayerGradientStyle, BlazeParcelable {
    enum class BlazeEndPositioning { BOTTOM_TO_PLAYER, BOTTOM_TO_CONTAINER }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isVisible) 1 else 0)
        out.writeInt(startColor)
        out.writeInt(endColor)
        // The constant is stored by name, so renaming a BlazeEndPositioning constant changes what
        // is written to the parcel.
        out.writeString(endPositioning.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerFooterGradientStyle> = BlazeMomentsPlayerFooterGradientStyleCreator()
    }
}
