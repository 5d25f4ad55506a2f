/*
 * Describes the ad chip shown on a moment in the player, covering padding, label text and colors,
 * and writes it into a Parcel. The text defaults to "AD", and the colors default to ChipAdDefaults
 * values.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ChipAdDefaults
import com.ixsafen.blazesdk.MomentPlayerItemChipAdThemeCreator
import com.ixsafen.blazesdk.core.base_classes.models.Padding

data class MomentPlayerItemChipAdTheme(
    override var padding: Padding = Padding(2, 2, 12, 12),
    override var text: String = "AD",
    override var textColor: Int = ChipAdDefaults.textColor(),
    override var backgroundColor: Int = ChipAdDefaults.backgroundColor(),
) : MomentPlayerItemChipTheme() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentPlayerItemChipAdTheme> =
            MomentPlayerItemChipAdThemeCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Padding writes itself first, followed by the text and the two color ints, and a reader must
     * consume them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        padding.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeInt(textColor)
        parcel.writeInt(backgroundColor)
    }
}
