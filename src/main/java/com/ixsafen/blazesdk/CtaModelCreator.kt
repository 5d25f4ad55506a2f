/*
 * Rebuilds a CtaModel from a parcel. It reads a flag int, then the link type by name only when the
 * flag is non-zero, then four required strings in constructor order. A null in any of the four
 * strings throws.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType

internal class CtaModelCreator : Parcelable.Creator<CtaModel> {
    override fun createFromParcel(parcel: Parcel) = CtaModel(
        if (parcel.readInt() == 0) null else BlazeLinkActionHandleType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun newArray(size: Int): Array<CtaModel?> = arrayOfNulls(size)
}
