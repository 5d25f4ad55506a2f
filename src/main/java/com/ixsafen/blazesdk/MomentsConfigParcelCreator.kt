/*
 * Rebuilds MomentsFragmentArgs from a Parcel for Android's Parcelable machinery, reading every
 * field in one fixed sequence; newArray supplies empty arrays of the same type.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import kotlinx.parcelize.parcelableCreator

internal class MomentsConfigParcelCreator : Parcelable.Creator<MomentsFragmentArgs> {
    /**
     * Reads must follow the exact order the writer used. The nullable style and widget type are
     * each preceded by an int flag: 0 yields null and skips the object, so for a null style
     * entryId is the next read. Enum names pass through valueOf, which throws on an unknown name,
     * and !! throws on a null string.
     */
    override fun createFromParcel(source: Parcel): MomentsFragmentArgs = MomentsFragmentArgs(
        playerStyle = if (source.readInt() == 0) null else parcelableCreator<BlazeMomentsPlayerStyle>().createFromParcel(source),
        entryId = source.readString()!!,
        broadcasterId = source.readString()!!,
        analyticsLabelExpressionRepresentation = source.readString(),
        widgetType = if (source.readInt() != 0) WidgetType.CREATOR.createFromParcel(source) else null,
        momentStartTrigger = EventStartTrigger.CREATOR.createFromParcel(source),
        momentsAdsConfigType = BlazeMomentsAdsConfigType.valueOf(source.readString()!!),
        momentId = source.readString(),
        isSingleMoment = source.readInt() != 0,
        cachingLevel = BlazeCachingLevel.valueOf(source.readString()!!),
        isEmbeddedInContainer = source.readInt() != 0,
        shouldClearRepoAfterSessionEnd = source.readInt() != 0,
    )

    override fun newArray(size: Int): Array<MomentsFragmentArgs?> = arrayOfNulls(size)
}
