package com.ixsafen.blazesdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments for the in-app web activity: an optional title and the URL to load.
 */
@Parcelize
public data class BlazeWebViewArgs(
    val title: String? = null,
    val url: String,
) : Parcelable
