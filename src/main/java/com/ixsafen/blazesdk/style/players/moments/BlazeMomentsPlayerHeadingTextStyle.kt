/*
 * Holds the styling for the moments player heading text and writes it to a parcel in the exact
 * order its creator reads it back: font flag and id, then size, color, content source name and
 * visibility.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ParcelUtils
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeMomentsPlayerHeadingTextStyle
    constructor(
        override var fontResId: Int?,
        override var textSize: Float,
        override var textColor: Int,
        var contentSource: BlazeContentSource,
        var isVisible: Boolean
    ) : IPlayerItemTextStyle, BlazeParcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // A zero marks a missing font resource; otherwise a presence flag precedes the value
            fontResId?.let { ParcelUtils.writeFlaggedInt(out, 1, it) } ?: out.writeInt(0)
            out.writeFloat(textSize)
            out.writeInt(textColor)
            // The value is stored by name, so renaming an enum constant makes valueOf fail on
            // parcels written before the rename.
            out.writeString(contentSource.name)
            // The value is written as 1 or 0, and the creator treats any nonzero value as visible.
            out.writeInt(if (isVisible) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BlazeMomentsPlayerHeadingTextStyle> =
                BlazeMomentsPlayerHeadingTextStyleCreator()
        }

        enum class BlazeContentSource { TITLE, SUBTITLE }
    }
