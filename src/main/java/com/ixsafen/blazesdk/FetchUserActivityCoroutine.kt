/*
 * Requests the current user's activity from the session's API, reading the stored user id from the
 * production or UAT shared preferences. Returns null when the session has no API.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson
import retrofit2.Response

internal suspend fun fetchUserActivityCoroutine(): Response<*>? {
    val cdnBaseUrl = SessionHolder.cdnBaseUrl
    val blazeApi = SessionHolder.blazeApi ?: return null
    val userId = runCatching {
        val sharedPreferencesLabel = if (BlazeSDK.isProd) {
            "blaze_shared_preferences"
        } else {
            "blaze_uat_shared_preferences"
        }
        val appSharedPreferences = ApplicationHolder.application
            ?.getSharedPreferences(sharedPreferencesLabel, Context.MODE_PRIVATE)
        val blazeUserId = appSharedPreferences?.getString("shared_preferences_blaze_user_id", "")
        // The stored id is JSON-encoded, so Gson unwraps it. A null result and a thrown parse
        // error both end in an empty user id, and the error is also reported.
        Gson().fromJson(blazeUserId, String::class.java)
    }.onFailure {
        BlazeSDK.globalThrowableCatcher(it, null)
    }.getOrNull()
    return blazeApi.getUserActivity(
        userId = userId ?: ""
    )
}
