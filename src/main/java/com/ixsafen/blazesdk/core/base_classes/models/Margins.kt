/*
 * Holds four side values, each 0 by default, which can be converted in place with
 * DimensionConverter and flattened into a Parcel for MarginsCreator to rebuild.
 */
package com.ixsafen.blazesdk.core.base_classes.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.DimensionConverter
import com.ixsafen.blazesdk.MarginsCreator

@Keep
data class Margins(
    var top: Int = 0,
    var bottom: Int = 0,
    var start: Int = 0,
    var end: Int = 0
): BaseTheme() {
    /**
     * Overwrites each side with its converted value, so the fields keep the converted numbers.
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        top = DimensionConverter.convertDimension(context, top)
        bottom = DimensionConverter.convertDimension(context, bottom)
        start = DimensionConverter.convertDimension(context, start)
        end = DimensionConverter.convertDimension(context, end)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is top, bottom, start, end; reading back in another order would swap sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(top)
        parcel.writeInt(bottom)
        parcel.writeInt(start)
        parcel.writeInt(end)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Margins> = MarginsCreator()
    }
}
