package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.MomentPlayerItemChipsThemeCreator
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemChipsTheme

/**
 * Represents the theme for Moment Player Item Chips.
 * @param liveChip Theme for the Moment Player Item Chip indicating the LIVE status.
 * @param adChip Theme for the Moment Player Item Chip indicating the relevancy to an Ad.
 */
data class MomentPlayerItemChipsTheme(
    override var liveChip: MomentPlayerItemChipLiveTheme = MomentPlayerItemChipLiveTheme(),
    override var adChip: MomentPlayerItemChipAdTheme = MomentPlayerItemChipAdTheme()
) : BaseTheme(), IPlayerItemChipsTheme {
    companion object {
        // Needed by Android OS to serialize/deserialize data object (Parcelable).
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<MomentPlayerItemChipsTheme> = MomentPlayerItemChipsThemeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the live chip then the ad chip back to back with no separator, so the reader must
     * consume the full live chip before starting on the ad chip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        liveChip.writeToParcel(parcel, flags)
        adChip.writeToParcel(parcel, flags)
    }

    /**
     * Delegates to each child's IfNeeded variant so each chip decides on its own whether its
     * conversion still has to run.
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        liveChip.applyThemeValuesConversionIfNeeded(context = context)
        adChip.applyThemeValuesConversionIfNeeded(context = context)
    }
}
