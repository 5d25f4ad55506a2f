/*
 * Rebuilds a widget image border style from a parcel: an int flag for enabled, then four state
 * styles read in the order notSeen, seen, liveSeen, liveNotSeen.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageContainerBorderStateStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageContainerBorderStyle

object BorderStyleParcelCreator : Parcelable.Creator<BlazeWidgetItemImageContainerBorderStyle> {
    override fun createFromParcel(source: Parcel): BlazeWidgetItemImageContainerBorderStyle {
        // The reads must follow the order in which the fields were written, or one state's values
        // land in another state's field.
        return BlazeWidgetItemImageContainerBorderStyle(
            enabled = source.readInt() != 0,
            notSeen = BlazeWidgetItemImageContainerBorderStateStyle.CREATOR.createFromParcel(source),
            seen = BlazeWidgetItemImageContainerBorderStateStyle.CREATOR.createFromParcel(source),
            liveSeen = BlazeWidgetItemImageContainerBorderStateStyle.CREATOR.createFromParcel(source),
            liveNotSeen = BlazeWidgetItemImageContainerBorderStateStyle.CREATOR.createFromParcel(source),
        )
    }

    /**
     * Returns an array of the given size filled with nulls, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<BlazeWidgetItemImageContainerBorderStyle?> {
        return arrayOfNulls(size)
    }
}
