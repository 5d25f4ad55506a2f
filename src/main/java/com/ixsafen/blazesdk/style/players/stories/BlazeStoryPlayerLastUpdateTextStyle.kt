package com.ixsafen.blazesdk.style.players.stories

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BlazeStoryPlayerLastUpdateTextStyleCreator
import com.ixsafen.blazesdk.ParcelUtils
import com.ixsafen.blazesdk.style.players.BlazeTextCase
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * A data class representing the style for the last update text in the story player.
 *
 * @property fontResId The font resource ID used for styling the last update text, or `null` for
 * default font.
 * @property textSize The size of the text.
 * @property textColor The color of the text.
 * @property textCase The text case style for the last update item.
 * @property isVisible A flag indicating whether the last update text should be visible in the
 * story player view.
 */
data class BlazeStoryPlayerLastUpdateTextStyle(
    override var fontResId: Int?,
    override var textSize: Float,
    override var textColor: Int,
    var textCase: BlazeTextCase,
    var isVisible: Boolean,
) : IPlayerItemTextStyle, BlazeParcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Copied into a local so Kotlin can smart-cast the mutable property to a non-null Int
        // inside the else branch.
        val fontResId = fontResId
        // A leading 0 marks a missing font, otherwise a 1 precedes the value
        if (fontResId == null) {
            out.writeInt(0)
        } else {
            ParcelUtils.writeFlaggedInt(out, 1, fontResId)
        }
        // Parcel stores no field names, so the creator has to read these values back in exactly
        // this order.
        out.writeFloat(textSize)
        out.writeInt(textColor)
        // Only the constant's name is written, so renaming a BlazeTextCase constant changes what
        // gets written.
        out.writeString(textCase.name)
        // The Boolean is written as an Int: 1 for visible, 0 for hidden.
        out.writeInt(if (isVisible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeStoryPlayerLastUpdateTextStyle> =
            BlazeStoryPlayerLastUpdateTextStyleCreator()
    }

}
