package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import com.ixsafen.blazesdk.NullableIntParcelWriter
import com.ixsafen.blazesdk.PlayerFirstTimeSlideItemStyleCreator

/** A data class representing the style of a text item in the Player's first time slide onboarding. */
data class PlayerFirstTimeSlideItemStyle(
    override var text: String,
    override var fontResId: Int? = null,
    @ColorRes override var textColorResId: Int,
    override var textSize: Float,
) : PlayerFirstTimeSlideText() {
    /**
     * The field order text, font flag and value, color, size must match
     * PlayerFirstTimeSlideItemStyleCreator. A null fontResId writes only the 0 flag, so the reader
     * must skip the value in that case.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // writeString accepts the non-null text, and an empty string is written as is.
        parcel.writeString(text)
        val fontResId = fontResId
        // A leading 0 marks a missing font, a 1 precedes the stored value
        if (fontResId == null) {
            parcel.writeInt(0)
        } else {
            NullableIntParcelWriter.writeFlagged(parcel, 1, fontResId)
        }
        parcel.writeInt(textColorResId)
        parcel.writeFloat(textSize)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerFirstTimeSlideItemStyle> = PlayerFirstTimeSlideItemStyleCreator()
    }
}
