package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** OnMomentStartParams params that provides the metadata for [BlazePlayerEvent.OnMomentStart].*/
@Parcelize
public data class OnMomentStartParams internal constructor(val momentId: String) : Parcelable
