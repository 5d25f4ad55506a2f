/*
 * Rebuilds a status indicator style from a Parcel. Each nested part is read in a fixed order and
 * passed to the constructor by position.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStatusIndicatorStateStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStatusIndicatorStyle

internal class StatusIndicatorStyleCreator : Parcelable.Creator<BlazeWidgetItemStatusIndicatorStyle?> {
    /**
     * These reads must follow the exact order in which the fields were written. A single misplaced
     * read shifts every later field.
     */
    override fun createFromParcel(parcel: Parcel): BlazeWidgetItemStatusIndicatorStyle? {
        val positioning = BlazeObjectPositioning.CREATOR.createFromParcel(parcel)
        // The boolean is stored as an int, and any nonzero value reads as true. For example, 1
        // gives true and 0 gives false.
        val adjustParentPosition = parcel.readInt() != 0
        val insets = BlazeInsets.CREATOR.createFromParcel(parcel)
        val padding = BlazeInsets.CREATOR.createFromParcel(parcel)
        // The four state styles are read as borderWidth, borderColor, fillColor and
        // animationSpeed, matching the constructor's argument order.
        val borderWidth = BlazeWidgetItemStatusIndicatorStateStyle.CREATOR.createFromParcel(parcel)
        val borderColor = BlazeWidgetItemStatusIndicatorStateStyle.CREATOR.createFromParcel(parcel)
        val fillColor = BlazeWidgetItemStatusIndicatorStateStyle.CREATOR.createFromParcel(parcel)
        val animationSpeed = BlazeWidgetItemStatusIndicatorStateStyle.CREATOR.createFromParcel(parcel)
        return BlazeWidgetItemStatusIndicatorStyle(
            positioning,
            adjustParentPosition,
            insets,
            padding,
            borderWidth,
            borderColor,
            fillColor,
            animationSpeed
        )
    }

    /**
     * Returns an all-null array of the requested size, which Parcelable uses when unmarshalling
     * arrays.
     */
    override fun newArray(size: Int): Array<BlazeWidgetItemStatusIndicatorStyle?> {
        return arrayOfNulls(size)
    }
}
