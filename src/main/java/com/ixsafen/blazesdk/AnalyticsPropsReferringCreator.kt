/*
 * Rebuilds an AnalyticsPropsReferring from a Parcel by reading three strings in order, so whatever
 * writes the parcel must write them in that same order.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring

internal class AnalyticsPropsReferringCreator : Parcelable.Creator<AnalyticsPropsReferring> {
    override fun createFromParcel(source: Parcel) = AnalyticsPropsReferring(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun newArray(size: Int) = arrayOfNulls<AnalyticsPropsReferring?>(size)
}
