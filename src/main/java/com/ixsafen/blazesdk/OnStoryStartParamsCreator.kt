/*
 * Rebuilds OnStoryStartParams from a Parcel by reading one nullable string as the story item id,
 * and creates arrays of null slots for the Parcelable runtime.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.delegates.models.OnStoryStartParams

internal class OnStoryStartParamsCreator : Parcelable.Creator<OnStoryStartParams> {

    override fun createFromParcel(source: Parcel) = OnStoryStartParams(
        storyItemId = source.readString(),
    )

    override fun newArray(size: Int): Array<OnStoryStartParams?> = arrayOfNulls(size)
}
