/*
 * Rebuilds MomentActivityArgs from a Parcel by reading the fields in a fixed order. That order
 * must match the order in which they were written, or every later field is misread. Each nullable
 * parcelable field is preceded by an int flag: 0 means null, and any other value means the object
 * follows. Enums are read by name through valueOf, and booleans are read as ints, where nonzero
 * means true.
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

class MomentsPlayerArgsCreator : Parcelable.Creator<MomentActivityArgs> {
    override fun createFromParcel(parcel: Parcel): MomentActivityArgs {
        return MomentActivityArgs(
            playerStyle = parcel.readInt()
                .takeIf { it != 0 }?.let { parcelableCreator<BlazeMomentsPlayerStyle>().createFromParcel(parcel) },
            entryId = parcel.readString()!!,
            broadcasterId = parcel.readString()!!,
            analyticsLabelExpressionRepresentation = parcel.readString(),
            widgetType = parcel.readInt().takeIf { it != 0 }?.let { WidgetType.CREATOR.createFromParcel(parcel) },
            momentStartTrigger = EventStartTrigger.CREATOR.createFromParcel(parcel),
            momentsAdsConfigType = BlazeMomentsAdsConfigType.valueOf(parcel.readString()!!),
            momentId = parcel.readString(),
            isSingleMoment = parcel.readInt() != 0,
            cachingLevel = BlazeCachingLevel.valueOf(parcel.readString()!!),
            isEmbeddedInContainer = parcel.readInt() != 0,
            shouldClearRepoAfterSessionEnd = parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<MomentActivityArgs?> {
        return arrayOfNulls(size)
    }
}
