/*
 * Keeps a user id for the install. loadOrCreateUserId reads a JSON-encoded string from shared
 * preferences, and when that gives nothing usable it generates a random UUID, keeps it in userId
 * and writes it back. Prod and non-prod use separate preference files, so each keeps its own id.
 * Read and write failures go to the SDK's global catcher instead of propagating.
 */
package com.ixsafen.blazesdk

import android.content.Context

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson

import java.util.UUID

object UserIdStore {
    var userId: String? = ""

    fun loadOrCreateUserId() {
        userId = try {
            val fileName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            val json = ApplicationHolder.application?.
            getSharedPreferences(
                fileName, Context.MODE_PRIVATE)
                ?.getString("shared_preferences_generated_user_id", "")
            // Gson gives null for the empty default or a missing application, and the blank check
            // below treats that as no id.
            Gson().fromJson(json, String::class.java)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
            null
        }

        // Null or blank, whether from a missing entry or a failed read, leads to a fresh id, so
        // userId is set afterwards.
        if (userId.isNullOrBlank()) {
            val nowUserId = UUID.randomUUID().toString()
            userId = nowUserId

            try {
                // userId is already set in memory before this write, so callers get the new id
                // even if storing it fails.
                val fileName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                ApplicationHolder.application?.getSharedPreferences(fileName, Context.MODE_PRIVATE)?.edit()
                    ?.putString(
                        "shared_preferences_generated_user_id",
                        Gson().toJson(nowUserId) ?: ""
                    )
                    ?.apply()
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(t, null)
            }
        }
    }
}
