/*
 * Pairs a header text and a description text for one onboarding step and parcels them header
 * first. writeParcelable records each object's class, so any PlayerFirstTimeSlideText subclass is
 * kept.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.PlayerFirstTimeSlideInstructionCreator

data class PlayerFirstTimeSlideInstruction(
    var header: PlayerFirstTimeSlideText,
    var description: PlayerFirstTimeSlideText,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The header must be written before the description.
        parcel.writeParcelable(header, flags)
        parcel.writeParcelable(description, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerFirstTimeSlideInstruction> = PlayerFirstTimeSlideInstructionCreator()
    }
}
