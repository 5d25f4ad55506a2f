package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The access tokens a login returns, one per backend; null where that backend was not signed in.
 */
@Parcelize
data class AccessTokenData(
    val archticsAccessToken: String? = null,
    val hostAccessToken: String? = null,
    val mfxAccessToken: String? = null
) : Parcelable
