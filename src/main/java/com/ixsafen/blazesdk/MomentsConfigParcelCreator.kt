package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

class MomentsConfigParcelCreator : Parcelable.Creator<MomentsFragmentArgs> {
    /**
     * Fields must be read in exactly the order the writer wrote them; an int flag of 0 precedes
     * each nullable parcelable and means null.
     */
    override fun createFromParcel(source: Parcel): MomentsFragmentArgs = MomentsFragmentArgs(
        playerConfig = if (source.readInt() == 0) null else BlazeMomentsPlayerStyle.CREATOR.createFromParcel(source),
        entryId = source.readString(),
        accessibilityIdentifierPrefix = source.readString(),
        adsTagUrl = source.readString(),
        contentType = if (source.readInt() != 0) WidgetType.CREATOR.createFromParcel(source) else null,
        eventStartTrigger = EventStartTrigger.CREATOR.createFromParcel(source),
        adsConfigType = BlazeMomentsAdsConfigType.valueOf(source.readString()!!),
        controlsLocale = source.readString(),
        playSlideEnableSwipeAnimation = source.readInt() != 0,
        cachingLevel = BlazeCachingLevel.valueOf(source.readString()!!),
        isMuted = source.readInt() != 0,
        startFromLoggedInCreator = source.readInt() != 0,
    )

    override fun newArray(size: Int): Array<MomentsFragmentArgs?> = arrayOfNulls(size)
}
