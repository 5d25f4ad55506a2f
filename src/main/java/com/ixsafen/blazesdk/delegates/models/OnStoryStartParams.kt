package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** OnStoryStartParams params that provides the metadata for [BlazePlayerEvent.OnStoryStart].*/
@Parcelize
public data class OnStoryStartParams internal constructor(val storyId: String) : Parcelable
