package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

/**
 * Rebuilds MomentActivityArgs field by field, so the read order must exactly match the order the
 * writer used.
 */
class MomentsPlayerArgsCreator : Parcelable.Creator<MomentActivityArgs> {
    override fun createFromParcel(parcel: Parcel): MomentActivityArgs {
        // A nonzero int flag comes before each nullable parcelable field, and the nested object
        // follows only when the flag is set.
        return MomentActivityArgs(
            momentsPlayerStyle = parcel.readInt()
                .takeIf { it != 0 }?.let { BlazeMomentsPlayerStyle.CREATOR.createFromParcel(parcel) },
            startMomentId = parcel.readString(),
            momentId = parcel.readString(),
            screenNameProperty = parcel.readString(),
            widgetType = parcel.readInt().takeIf { it != 0 }?.let { WidgetType.CREATOR.createFromParcel(parcel) },
            startTrigger = EventStartTrigger.CREATOR.createFromParcel(parcel),
            adsConfigType = BlazeMomentsAdsConfigType.valueOf(parcel.readString()!!),
            deeplinkUrl = parcel.readString(),
            fetchSingleMoment = parcel.readInt() != 0,
            cachingLevel = BlazeCachingLevel.valueOf(parcel.readString()!!),
            isDeepLink = parcel.readInt() != 0,
            isWebLink = parcel.readInt() != 0
        )
    }

    /**
     * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<MomentActivityArgs?> {
        return arrayOfNulls(size)
    }
}
