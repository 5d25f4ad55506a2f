package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.HashCombiner
import com.ixsafen.blazesdk.ParcelUtils
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Represents the style configuration for the body text of a moments player.
 *
 * @property fontResId The resource ID of the font, or null.
 * @property textSize The size of the text.
 * @property textColor The color of the text.
 * @property contentSource Describes the source of the content (title, subtitle, or description).
 * @property isVisible Indicates whether the body text is visible.
 * */
data class BlazeMomentsPlayerBodyTextStyle(
    override var fontResId: Int?,
    override var textSize: Float,
    override var textColor: Int,
    var contentSource: BlazeContentSource,
    var isVisible: Boolean
) : IPlayerItemTextStyle, BlazeParcelable {
    enum class BlazeContentSource {
        TITLE,
        SUBTITLE,
        DESCRIPTION
    }

    /**
     * Each field is folded in with the multiplier 31, so equal styles give equal hashes. The
     * enum's hash is identity-based and may change between runs.
     */
    override fun hashCode(): Int {
        var result = (fontResId?.hashCode() ?: 0) * 31
        result = (textSize.hashCode() + result) * 31
        result = HashCombiner.combineHash(textColor.toString(), result, 31)
        result = (contentSource.hashCode() + result) * 31
        return result + (if (isVisible) 1 else 0)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val fontResId = this.fontResId
        // A 0 marks a null font, so the reader knows no font value follows; a non-null font is
        // written together with the marker 1.
        if (fontResId == null) {
            parcel.writeInt(0)
        } else {
            ParcelUtils.writeFlaggedInt(parcel, 1, fontResId)
        }
        // The creator must read fields in exactly this order: font, size, color, source,
        // visibility.
        parcel.writeFloat(textSize)
        parcel.writeInt(textColor)
        // The enum is stored by name, so renaming a BlazeContentSource constant breaks reading
        // parcels written before the rename.
        parcel.writeString(contentSource.name)
        parcel.writeInt(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerBodyTextStyle> = BlazeMomentsPlayerBodyTextStyleCreator()
    }
}
