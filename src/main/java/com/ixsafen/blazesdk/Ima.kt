/*
 * Parcelable wrapper that holds one MomentIdParcel as a ParcelableModel.
 */
package com.ixsafen.blazesdk

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Ima(val imaModel: MomentIdParcel) : ParcelableModel, Parcelable
