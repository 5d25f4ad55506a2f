package com.ixsafen.blazesdk.utils

import android.os.Parcelable

/**
 * The SDK's parcelable style and model classes.
 */
interface BlazeParcelable : Parcelable
