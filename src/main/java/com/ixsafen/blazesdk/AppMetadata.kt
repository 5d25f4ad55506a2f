/*
 * Holds app and device facts in plain properties, which stay null until set, and keeps the API key
 * in shared preferences.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.os.Build
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Facts about the host app and device, recorded at startup and sent with analytics.
 */
internal object AppMetadata {
    var packageId: String? = null
    var version: String? = null
    var deviceType: String? = null
    /**
     * Read anew each time; null until ApplicationHolder has an application.
     */
    val appName: String? get() = ApplicationHolder.application?.let { it.applicationInfo.loadLabel(it.packageManager).toString() }

    fun osVersion(): Int = Build.VERSION.SDK_INT

    /**
     * The file is chosen by BlazeSDK.isProd at each access, so production and UAT keep separate
     * keys; it is null without an application, which makes the key calls no-ops.
     */
    private val preferences get() = ApplicationHolder.application?.getSharedPreferences(
        if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences",
        Context.MODE_PRIVATE,
    )

    /** The API key of the last successful initialisation. */
    fun storedApiKey(): String? = preferences?.getString("shared_preferences_api_key", null)

    fun storeApiKey(apiKey: String) {
        preferences?.edit()?.putString("shared_preferences_api_key", apiKey)?.apply()
    }
}
