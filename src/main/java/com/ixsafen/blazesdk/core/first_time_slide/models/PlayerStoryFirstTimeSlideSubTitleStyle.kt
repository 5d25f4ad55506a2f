package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.NullableIntParcelWriter
import com.ixsafen.blazesdk.PlayerStoryFirstTimeSlideSubTitleStyleCreator
import com.ixsafen.blazesdk.R

/**
 * Represents the sub title text's style of the stories first time slide.
 *
 * @param text Represents [PlayerStoryFirstTimeSlideSubTitleStyle]'s initial text.
 * @param textSize Represents [PlayerStoryFirstTimeSlideSubTitleStyle]'s initial text size.
 * @param textColorResId Represents [PlayerStoryFirstTimeSlideSubTitleStyle]'s initial text color resource id.
 * @param fontResId Represents [PlayerStoryFirstTimeSlideSubTitleStyle]'s initial font resource id.
 */
data class PlayerStoryFirstTimeSlideSubTitleStyle(
    override var text: String = "Browse story content using these gestures",
    override var fontResId: Int? = null,
    override var textColorResId: Int = R.color.blaze_first_time_slide_sub_title_color,
    override var textSize: Float = 16f,
) : PlayerFirstTimeSlideText() {

    /**
     * Fields are written in a fixed order that the paired creator must read back in the same
     * order; reordering or adding a field here without changing the creator corrupts every later
     * value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        // Copied to a local so the null check and the write see the same value, since the property
        // is a mutable var.
        val fontResId = fontResId
        if (fontResId == null) {
            // A single zero int marks a null font, so the reader takes no value after it.
            out.writeInt(0)
        } else {
            // Presence flag followed by the value
            NullableIntParcelWriter.writeFlaggedInt(out, 1, fontResId)
        }
        // Written after the font block, so its position depends on whether a font value was
        // written.
        out.writeInt(textColorResId)
        out.writeFloat(textSize)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerStoryFirstTimeSlideSubTitleStyle> =
            PlayerStoryFirstTimeSlideSubTitleStyleCreator()
    }
}
