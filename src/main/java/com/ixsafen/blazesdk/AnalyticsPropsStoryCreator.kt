/*
 * Rebuilds an AnalyticsPropsStory from a Parcel by reading its fields in one fixed order, so the
 * writing side must write them in exactly this order. The string fields are read directly. Every
 * other nullable field is preceded by an int flag: 0 means null and no value follows, and any
 * other value means the value comes next. The entry metadata map is stored as a flag, then a
 * count, then that many key and value string pairs.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import java.util.LinkedHashMap

internal class AnalyticsPropsStoryCreator : Parcelable.Creator<AnalyticsPropsStory> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel) = AnalyticsPropsStory(
        storyId = parcel.readString(),
        widgetName = parcel.readString(),
        widgetInstanceId = parcel.readString(),
        storyPageId = parcel.readString(),
        storyIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
        pageIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
        navigationType = if (parcel.readInt() == 0) null else EventNavigationType.CREATOR.createFromParcel(parcel),
        navigationDirection = if (parcel.readInt() == 0) null else EventNavigationDirection.CREATOR.createFromParcel(parcel),
        storyStartReason = if (parcel.readInt() == 0) null else EventStartTrigger.CREATOR.createFromParcel(parcel),
        storyExitReason = if (parcel.readInt() == 0) null else EventExitTrigger.CREATOR.createFromParcel(parcel),
        completion = if (parcel.readInt() == 0) null else parcel.readDouble(),
        timeSpentMs = if (parcel.readInt() == 0) null else parcel.readInt(),
        interactionMethod = if (parcel.readInt() == 0) null else PlaybackActionMethod.CREATOR.createFromParcel(parcel),
        storyAudioState = if (parcel.readInt() == 0) null else AudioState.CREATOR.createFromParcel(parcel),
        entryMetaData = if (parcel.readInt() == 0) null else {
            // With a count of 2, four strings are read as key, value, key, value. The
            // LinkedHashMap keeps insertion order, and a repeated key keeps its last value.
            val count = parcel.readInt()
            LinkedHashMap<String?, String?>(count).apply {
                repeat(count) {
                    put(parcel.readString(), parcel.readString())
                }
            } as LinkedHashMap<String, String>
        }
    )

    /**
     * Returns an array of the requested size in which every slot is null.
     */
    override fun newArray(size: Int) = arrayOfNulls<AnalyticsPropsStory?>(size)
}
