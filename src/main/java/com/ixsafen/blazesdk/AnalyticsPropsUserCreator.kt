/*
 * Rebuilds AnalyticsPropsUser objects from a Parcel and makes typed arrays for Android's
 * Parcelable machinery.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsUser

internal class AnalyticsPropsUserCreator : Parcelable.Creator<AnalyticsPropsUser> {
    override fun createFromParcel(parcel: Parcel): AnalyticsPropsUser {
        // Reads userAgent, userId, then sessionId, so the writer must store them in this same
        // order.
        return AnalyticsPropsUser(
            userAgent = parcel.readString(),
            userId = parcel.readString(),
            sessionId = parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<AnalyticsPropsUser?> {
        return arrayOfNulls(size)
    }

}
