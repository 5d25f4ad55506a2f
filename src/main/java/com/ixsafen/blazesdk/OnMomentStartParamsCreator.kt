/*
 * Rebuilds OnMomentStartParams by reading exactly one string from the Parcel. newArray returns an
 * array whose slots are all null.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.delegates.models.OnMomentStartParams

internal class OnMomentStartParamsCreator : Parcelable.Creator<OnMomentStartParams> {
    override fun createFromParcel(parcel: Parcel) = OnMomentStartParams(
        parcel.readString(),
    )

    override fun newArray(size: Int): Array<OnMomentStartParams?> = arrayOfNulls(size)
}
