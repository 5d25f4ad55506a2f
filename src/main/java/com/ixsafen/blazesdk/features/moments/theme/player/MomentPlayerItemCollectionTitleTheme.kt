package com.ixsafen.blazesdk.features.moments.theme.player

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import com.ixsafen.blazesdk.MomentPlayerItemCollectionTitleThemeCreator
import com.ixsafen.blazesdk.NullableIntParcelWriter
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemTextTheme

/**
 * Defines the theme for a title within a Moment item.
 * This data class specifies the visual properties of the title text displayed in a moment,
 * such as text size, color, font, and visibility.
 * It implements [IPlayerItemTextTheme] and [Parcelable] to allow for easy theming and data transfer.
 *
 * @property textSize The size of the title text. Defaults to `20f`.
 * @property textColor The color of the title text, represented as a color integer. Defaults to white (`-1`).
 * @property fontResId The resource ID of the font to be used for the title. `null` indicates the system default font should be used.
 * @property isVisible Whether the title should be visible. Defaults to `true`.
 */
data class MomentPlayerItemCollectionTitleTheme(
    override var textSize: Float = 20f,
    @ColorInt
    override var textColor: Int = -1,
    @FontRes
    override var fontResId: Int? = null,
    var isVisible: Boolean = true
) : IPlayerItemTextTheme,
    Parcelable {
    companion object {
        // Needed by Android OS to serialize/deserialize data object (Parcelable).
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<MomentPlayerItemCollectionTitleTheme> = MomentPlayerItemCollectionTitleThemeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is textSize, textColor, a presence flag with optional font, then isVisible as 0 or 1;
     * readers must follow this order exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(textSize)
        parcel.writeInt(textColor)
        val fontResId = this.fontResId
        // A null font writes only the flag 0 and no value, so the reader must check the flag
        // before reading a font id; otherwise it would take isVisible as the font.
        if (fontResId == null) {
            parcel.writeInt(0)
        } else {
            NullableIntParcelWriter.writeFlagAndInt(parcel, 1, fontResId)
        }
        // Parcel here stores the boolean as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isVisible) 1 else 0)
    }
}
