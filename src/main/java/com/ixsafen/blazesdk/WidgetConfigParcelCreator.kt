/*
 * Rebuilds StoriesFragmentArgs from a Parcel by reading its values in a fixed order, which must
 * match the order they were written in. Each optional object is preceded by an int flag. The enums
 * are stored by name, and the two booleans are stored as ints.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle

internal class WidgetConfigParcelCreator : Parcelable.Creator<StoriesFragmentArgs> {
    /**
     * Returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int): Array<StoriesFragmentArgs?> = arrayOfNulls(size)

    override fun createFromParcel(parcelRef: Parcel): StoriesFragmentArgs {
        val styleMarker = parcelRef.readInt()
        val isNull: Boolean
        var tmp = 0
        // Any nonzero marker means a style follows. For example, 1 reads a BlazeStoryPlayerStyle,
        // while 0 gives a null style and reads nothing more for it.
        if (styleMarker != 0) {
            tmp = 1
        }
        isNull = tmp == 0
        return StoriesFragmentArgs(
            if (isNull) null else BlazeStoryPlayerStyle.CREATOR.createFromParcel(
                parcelRef
            ),
            parcelRef.readString(),
            parcelRef.readString(),
            parcelRef.readString(),
            if (parcelRef.readInt() != 0) {
                // Reached only when the preceding int is nonzero. Otherwise no WidgetType bytes
                // are consumed.
                WidgetType.CREATOR.createFromParcel(parcelRef)
            } else {
                null
            },
            EventStartTrigger.CREATOR.createFromParcel(parcelRef),
            BlazeStoriesAdsConfigType.valueOf(parcelRef.readString()!!),
            BlazeCachingLevel.valueOf(parcelRef.readString()!!),
            parcelRef.readString(),
            parcelRef.readString(),
            parcelRef.readInt() != 0,
            parcelRef.readInt() != 0
        )
    }
}
