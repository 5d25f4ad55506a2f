package com.alletec.livenotifications

import android.content.Context
import androidx.annotation.StringRes
import com.belravel.common.android.BuildConfig
import com.belravel.nba.mobileapp.R

/**
 * Needs a prefix_suffix app_id; with app_id "NFL_ABC" this yields the host liveactivities-abc-nfl.
 * Ids without an underscore give null.
 */
internal fun Context.registrationFallback(): String? {
    val appId: String = getString(R.string.app_id)
    return if (appId.contains('_')) {
        val (appIdA, appIdB) = appId.split('_').map { it.lowercase() }
        "https://liveactivities-$appIdB-$appIdA.sportsapp.example/register"
    } else null
}

/**
 * Returns the string resource, or the value of [fallback] if the resource is null or blank.
 *
 * @param fallback provides the value to use if the string resource is null or blank.
 *
 * @exception Exception in debug builds if neither yields a non-blank value
 */
public fun Context.stringNotNull(@StringRes resId: Int, fallback: ()->String = { "" }): String {
    // A blank resource falls back, so a whitespace-only value is treated the same as an empty one.
    val stringValue = this.getString(resId).let { if (!it.isNullOrBlank()) it else fallback() }
    // Release builds never throw and return the blank value instead.
    if (stringValue.isNullOrBlank() && BuildConfig.DEBUG)
        throw Exception("failed to get string ${resources.getResourceName(resId)}, please set this value in your flavor dir")
    return stringValue ?: ""
}
