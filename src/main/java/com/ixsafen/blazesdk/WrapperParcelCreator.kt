/*
 * Parcelable data class that holds a single moment id parcel value.
 */
package com.ixsafen.blazesdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Ima(
    val magic: MomentIdParcel
) : Parcelable
