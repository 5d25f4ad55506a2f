package com.ixsafen.blazesdk.features.moments.theme.player

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.ixsafen.blazesdk.MomentPlayerItemCtaButtonIconThemeCreator
import com.ixsafen.blazesdk.NullableIntParcelWriter

/**
 * Represents the theme configuration for an icon within a CTA (Call to Action) button in a player item layout.
 *
 * This data class encapsulates the properties that define the appearance and behavior of an icon
 * displayed within a CTA button in a player item layout.
 * It allows customization of the icon's resource ID, positioning relative to the text, and tint.
 * It is [Parcelable] to allow passing its values cross-process.
 *
 * @property iconResId The resource ID of the icon to be displayed. Can be null if no icon is to be used.
 * @property iconPositioning The position of the icon relative to the text within the button.
 * @property iconTint The color to tint the icon with. Can be null if no tinting is to be applied.
 */
data class MomentPlayerItemCtaButtonIconTheme(
    var iconResId: Int? = null,
    var iconPositioning: MomentPlayerCtaButtonIconPositioning = MomentPlayerCtaButtonIconPositioning.START,
    @ColorInt
    var iconTint: Int? = null
) : Parcelable {
    companion object {
        // Needed by Android OS to serialize/deserialize data object (Parcelable).
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<MomentPlayerItemCtaButtonIconTheme> = MomentPlayerItemCtaButtonIconThemeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable int is written as a flag, 0 alone when null or 1 followed by the value, so the
     * record length varies: both values null gives int, string, int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val iconResId = this.iconResId
        if (iconResId == null) {
            parcel.writeInt(0)
        } else {
            NullableIntParcelWriter.writeFlagAndInt(parcel, 1, iconResId)
        }

        // The enum is stored by name, so renaming a constant breaks reading parcels written before
        // the rename, while reordering constants does not.
        parcel.writeString(iconPositioning.name)

        // The tint is copied into a local so the null check and the write see the same value even
        // though the property is a var.
        val iconTint = this.iconTint
        if (iconTint == null) {
            parcel.writeInt(0)
        } else {
            NullableIntParcelWriter.writeFlagAndInt(parcel, 1, iconTint)
        }
    }
}
