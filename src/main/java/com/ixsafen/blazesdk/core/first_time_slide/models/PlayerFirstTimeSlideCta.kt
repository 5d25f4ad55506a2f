package com.ixsafen.blazesdk.core.first_time_slide.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.NullableIntParcelWriter
import com.ixsafen.blazesdk.PlayerFirstTimeSlideCtaCreator
import com.ixsafen.blazesdk.R

/** A data class representing the CTA button in the Player's first time slide onboarding. */
data class PlayerFirstTimeSlideCta(
    /**
     * The background color of the CTA button.
     */
    @ColorRes
    var backgroundColor: Int = R.color.blaze_first_time_slide_cta_button_color,
    /**
     * The text color of the CTA button.
     */
    @ColorRes
    var textColorResId: Int = R.color.blaze_first_time_slide_cta_button_text_color,
    /**
     * The font resource used for the CTA text.
     */
    @FontRes
    var fontResId: Int? = null,
    /**
     * The corner radius of the CTA button.
     */
    var cornerRadius: Float = 8f,
    /**
     * The main text displayed on the CTA button.
     */
    var text: String = "Tap to start",
    /**
     * The text size of the CTA button text.
     */
    var textSize: Float = 16f,
) : BaseTheme() {
    /**
     * The write order is background, text color, font flag and value, corner radius, text, then
     * size. The creator must read fields back in exactly this sequence.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(backgroundColor)
        parcel.writeInt(textColorResId)
        val fontResId = fontResId
        // A leading 0 marks a missing font, a 1 precedes the stored value
        if (fontResId == null) {
            parcel.writeInt(0)
        } else {
            // The 1 flag goes with the value so a reader can tell a present font from a missing
            // one.
            NullableIntParcelWriter.writeFlagged(parcel, 1, fontResId)
        }
        parcel.writeFloat(cornerRadius)
        parcel.writeString(text)
        parcel.writeFloat(textSize)
    }

    override fun describeContents(): Int = 0

    /**
     * Converts the corner radius from dp to pixels in place. For example, 8f at density 2.0
     * becomes 16f. A second direct call would scale it again, so callers go through
     * applyThemeValuesConversionIfNeeded.
     */
    override fun applyThemeValuesConversion(context: Context) {
        cornerRadius *= context.resources.displayMetrics.density
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerFirstTimeSlideCta> = PlayerFirstTimeSlideCtaCreator()
    }
}
