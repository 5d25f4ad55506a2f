/*
 * Describes the icon on the moments player's call-to-action: a drawable resource id, its position
 * and an optional tint. It makes this Parcelable, with equals and hashCode covering the same three
 * fields.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.ParcelUtils
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeMomentsPlayerCtaIconStyle(
    var iconResId: Int,
    var iconPositioning: BlazeIconPositioning,
    var iconTint: Int?
) : BlazeParcelable {

    /**
     * START is the only constant, and it is parceled by its name, so renaming a constant changes
     * what is written.
     */
    enum class BlazeIconPositioning {
        START
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconResId)

        parcel.writeString(iconPositioning.name)

        // A null tint is written as a single 0, while a present tint goes through
        // ParcelUtils.writeFlaggedInt with flag 1. The reader must consume the same layout.
        if (iconTint == null) {
            parcel.writeInt(0)
        } else {
            ParcelUtils.writeFlaggedInt(
                parcel,
                1,
                iconTint!!
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlazeMomentsPlayerCtaIconStyle) return false

        if (iconResId != other.iconResId) return false
        if (iconPositioning != other.iconPositioning) return false
        if (iconTint != other.iconTint) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconResId.hashCode()
        result = result * 31 + iconPositioning.hashCode()
        // A null tint adds 0, which keeps hashing consistent with equals, where two null tints
        // compare equal.
        result = result * 31 + (iconTint?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BlazeMomentsPlayerCtaIconStyle(" +
                "iconResId=$iconResId, " +
                "iconPositioning=$iconPositioning, " +
                "iconTint=$iconTint" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerCtaIconStyle> = BlazeMomentsPlayerCtaIconStyleCreator()
    }
}
