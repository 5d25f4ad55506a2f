/*
 * Rebuilds StoriesActivityArgs from a Parcel by reading its fields one after another. Each
 * nullable parcelable field is preceded by an int flag, where 0 means null and any other value
 * means the object follows.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import kotlinx.parcelize.parcelableCreator

internal class PlayerArgsCreator : Parcelable.Creator<StoriesActivityArgs> {
    override fun createFromParcel(parcel: Parcel): StoriesActivityArgs {
        // A Parcel has no field names, so these reads must follow the exact order the fields were
        // written in. entryId, broadcasterId and both enum names use !!, so a null string throws,
        // and valueOf throws on an unknown enum name.
        return StoriesActivityArgs(
            playerStyle = if (parcel.readInt() == 0) null else parcelableCreator<BlazeStoryPlayerStyle>().createFromParcel(
                parcel
            ),
            entryId = parcel.readString()!!,
            broadcasterId = parcel.readString()!!,
            analyticsLabel = parcel.readString(),
            widgetType = if (parcel.readInt() == 0) null else WidgetType.CREATOR.createFromParcel(parcel),
            storyStartTrigger = EventStartTrigger.CREATOR.createFromParcel(parcel),
            storiesAdsConfigType = BlazeStoriesAdsConfigType.valueOf(parcel.readString()!!),
            storyId = parcel.readString(),
            pageId = parcel.readString(),
            isSingleStory = parcel.readInt() != 0,
            cachingLevel = BlazeCachingLevel.valueOf(parcel.readString()!!),
            shouldClearRepoAfterSessionEnd = parcel.readInt() != 0
        )
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<StoriesActivityArgs?> = arrayOfNulls(size)
}
