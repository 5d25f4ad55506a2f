/*
 * Rebuilds a BlazeAnalyticsEvent from a Parcel for Android's Parcelable mechanism. The read method
 * takes, in a fixed sequence, four strings, the category and action enums, the user and referring
 * props, and then five optional props groups. Each read consumes the next bytes of the parcel, so
 * this order must match the order in which the event was written.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsUser
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsWidget

internal class BlazeAnalyticsEventCreator : Parcelable.Creator<BlazeAnalyticsEvent> {
    /**
     * Each optional group is preceded by an int flag. A flag of 0 gives null and reads nothing
     * more, while any other value means the group's bytes follow. For example, flags 0 then 1 skip
     * the story and then read a widget.
     */
    override fun createFromParcel(parcel: Parcel): BlazeAnalyticsEvent =
        BlazeAnalyticsEvent(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            EventCategoryType.CREATOR.createFromParcel(parcel),
            EventActionName.CREATOR.createFromParcel(parcel),
            AnalyticsPropsUser.CREATOR.createFromParcel(parcel),
            AnalyticsPropsReferring.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AnalyticsPropsStory.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AnalyticsPropsWidget.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AnalyticsPropsMoments.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AnalyticsPropsAd.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AnalyticsPropsInteraction.CREATOR.createFromParcel(parcel),
        )

    /**
     * Allocates a typed array of the given size, with every slot null, for the parceling
     * framework.
     */
    override fun newArray(size: Int): Array<BlazeAnalyticsEvent?> = arrayOfNulls(size)
}
