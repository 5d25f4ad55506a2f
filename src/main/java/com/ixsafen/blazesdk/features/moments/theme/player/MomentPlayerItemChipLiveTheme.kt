/*
 * Describes a themable live-status chip: padding, label text and two color ints. writeToParcel
 * writes these four fields in a fixed order, and equals and hashCode treat two chips as equal when
 * all four match. Padding conversion comes from the sealed base MomentPlayerItemChipTheme.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.ixsafen.blazesdk.ThemeDefaults
import com.ixsafen.blazesdk.MomentPlayerItemChipLiveThemeCreator
import com.ixsafen.blazesdk.core.base_classes.models.Padding

/**
 * Colors are taken from ThemeDefaults each time an instance is built without them.
 */
data class MomentPlayerItemChipLiveTheme(
    override var padding: Padding = Padding(2, 2, 12, 12),
    override var text: String = "LIVE",
    @ColorInt
    override var textColor: Int = ThemeDefaults.textColor(),
    @ColorInt
    override var backgroundColor: Int = ThemeDefaults.backgroundColor()
) : MomentPlayerItemChipTheme() {
    companion object {
        // Needed by Android OS to serialize/deserialize data object (Parcelable).
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<MomentPlayerItemChipLiveTheme> = MomentPlayerItemChipLiveThemeCreator()
    }

    override fun describeContents() = 0

    /**
     * Fields are written as padding, text, textColor, backgroundColor; whatever reads the parcel
     * must consume them in exactly this sequence or later values misalign.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        padding.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeInt(textColor)
        parcel.writeInt(backgroundColor)
    }

    override fun toString(): String {
        return "MomentPlayerItemChipLiveTheme(padding=$padding, text=$text, textColor=$textColor, backgroundColor=$backgroundColor)"
    }

    /**
     * Folds the four fields that equals compares, multiplying by 31 each step, so equal themes
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = padding.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentPlayerItemChipLiveTheme) return false

        if (padding != other.padding) return false
        if (text != other.text) return false
        if (textColor != other.textColor) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }
}
