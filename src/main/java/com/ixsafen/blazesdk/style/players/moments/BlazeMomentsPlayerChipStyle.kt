/*
 * Describes how one chip in the moments player is drawn (padding, label text, text and background
 * colors, visibility) and makes it Parcelable. Equality, hashing and the text form all cover the
 * same five fields. writeToParcel emits them in a fixed order, so the CREATOR must read them back
 * in that same order.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.BlazeMomentsPlayerChipStyleCreator
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeMomentsPlayerChipStyle(
    var padding: BlazeInsets,
    var text: String,
    var textColor: Int,
    var backgroundColor: Int,
    var isVisible: Boolean,
) : BlazeParcelable {

    /**
     * Folds the fields in declaration order with the multiplier 31, counting isVisible as 1 or 0.
     * Two styles that differ only in visibility therefore hash exactly one apart.
     */
    override fun hashCode(): Int {
        var result = padding.hashCode()
        result = result * 31 + text.hashCode()
        result = result * 31 + textColor.hashCode()
        result = result * 31 + backgroundColor.hashCode()
        result = result * 31 + (if (isVisible) 1 else 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlazeMomentsPlayerChipStyle) return false

        if (padding != other.padding) return false
        if (text != other.text) return false
        if (textColor != other.textColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (isVisible != other.isVisible) return false

        return true
    }

    override fun toString(): String {
        return "BlazeMomentsPlayerChipStyle(" +
                "padding=$padding, " +
                "text=$text, " +
                "textColor=$textColor, " +
                "backgroundColor=$backgroundColor, " +
                "isVisible=$isVisible" +
                ")"
    }

    /**
     * Padding writes itself first, followed by text, the two colors and the visibility flag as an
     * int 1 or 0. Reordering these writes breaks reading the parcel back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        padding.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeInt(textColor)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(if (isVisible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerChipStyle> = BlazeMomentsPlayerChipStyleCreator()
    }
}
