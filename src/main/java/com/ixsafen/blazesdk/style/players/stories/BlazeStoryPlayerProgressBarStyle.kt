package com.ixsafen.blazesdk.style.players.stories

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ProgressBarStyleCreator
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * A data class representing the style for the progress bar in the story player.
 *
 * Defines the colors for both the progress bar and its background.
 *
 * @property backgroundColor The background color of the progress bar.
 *
 * @property progressColor The color of the progress indicator.
 */
data class BlazeStoryPlayerProgressBarStyle(
    var backgroundColor: Int,
    var progressColor: Int,
) : BlazeParcelable {

    /**
     * Returns 0 because neither field is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Both fields are Ints, so the creator must read them in this same order; swapped reads would
     * silently swap the two colors.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(backgroundColor)
        out.writeInt(progressColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeStoryPlayerProgressBarStyle> = ProgressBarStyleCreator()
    }

}
