/*
 * Rebuilds a BlazeWidgetItemBadgeStyle from a Parcel by reading an enabled flag and then handing
 * each nested style to its own CREATOR. Each nested read consumes the parcel in turn, so the
 * writer must put the fields in exactly this order.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemBadgeStateStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemBadgeStyle

private class BadgeStyleCreator : Parcelable.Creator<BlazeWidgetItemBadgeStyle> {
    override fun createFromParcel(parcel: Parcel): BlazeWidgetItemBadgeStyle {
        // Arguments are read in the order written: an int flag (any non-zero value means true),
        // the positioning, two insets, then the live, ended, upcoming and focused state styles.
        return BlazeWidgetItemBadgeStyle(
            isDefaultBadgeEnabled = parcel.readInt() != 0,
            positioning = BlazeObjectPositioning.CREATOR.createFromParcel(parcel),
            contentPadding = BlazeInsets.CREATOR.createFromParcel(parcel),
            protectedContentPadding = BlazeInsets.CREATOR.createFromParcel(parcel),
            liveBadgeStateStyle = BlazeWidgetItemBadgeStateStyle.CREATOR.createFromParcel(parcel),
            endedBadgeStateStyle = BlazeWidgetItemBadgeStateStyle.CREATOR.createFromParcel(parcel),
            upcomingBadgeStateStyle = BlazeWidgetItemBadgeStateStyle.CREATOR.createFromParcel(parcel),
            focusedIndicatorStateStyle = BlazeWidgetItemBadgeStateStyle.CREATOR.createFromParcel(parcel),
        )
    }

    override fun newArray(size: Int): Array<BlazeWidgetItemBadgeStyle?> {
        return arrayOfNulls<BlazeWidgetItemBadgeStyle?>(size)
    }
}
