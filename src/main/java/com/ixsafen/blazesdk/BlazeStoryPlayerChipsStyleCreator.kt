package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerChipStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerChipsStyle

/**
 * Parcelable creator implementation for the BlazeStoryPlayerChipsStyle class.
 */
internal class BlazeStoryPlayerChipsStyleCreator :
    Parcelable.Creator<BlazeStoryPlayerChipsStyle> {
    /**
     * Creates a new BlazeStoryPlayerChipsStyle from a given Parcel
     *
     * @param parcel the Parcel containing the data of the StoryPlayerChipsStyle
     */
    override fun createFromParcel(parcel: Parcel): BlazeStoryPlayerChipsStyle =
        BlazeStoryPlayerChipsStyle(
            BlazeStoryPlayerChipStyle.CREATOR.createFromParcel(parcel),
            BlazeStoryPlayerChipStyle.CREATOR.createFromParcel(parcel),
        )

    /**
     * Creates an array of BlazeStoryPlayerChipsStyle with the given size.
     *
     * @param size the size of the array to be created
     * @return an array of size [size]
     */
    override fun newArray(size: Int): Array<BlazeStoryPlayerChipsStyle?> = arrayOfNulls(size)
}
