/*
 * Describes how item body text is styled and which item text it shows, and writes these fields to
 * a Parcel in a fixed order that is read back through the CREATOR. As a data class, it gets value
 * equality and copy.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.MomentPlayerItemBodyTextThemeCreator
import com.ixsafen.blazesdk.NullableIntParcelWriter
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemTextTheme

data class MomentPlayerItemBodyTextTheme(
    override var textSize: Float = 16f,
    override var textColor: Int = Color.WHITE,
    override var fontResId: Int? = null,
    var contentSource: BodyContentSourceType = BodyContentSourceType.DESCRIPTION,
    var isVisible: Boolean = true
) : IPlayerItemTextTheme, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(textSize)
        parcel.writeInt(textColor)
        // The property is a var, so a local copy lets the null check smart-cast and keeps the
        // checked value and the written value the same.
        val fontResId = fontResId
        if (fontResId == null) {
            // A null font writes only a 0 marker, while a set font hands the marker 1 and the id
            // to NullableIntParcelWriter.
            parcel.writeInt(0)
        } else {
            NullableIntParcelWriter.write(parcel, 1, fontResId)
        }
        parcel.writeString(contentSource.name)
        parcel.writeInt(if (isVisible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentPlayerItemBodyTextTheme> = MomentPlayerItemBodyTextThemeCreator()
    }
}
