/*
 * Builds and caches the HTTP user agent from the host app's name and version and the SDK version,
 * and adds the React Native SDK version when that helper is bound.
 */
package com.ixsafen.blazesdk

import android.net.Uri
import com.ixsafen.blazesdk.external_modules.BlazeExternalModulesBinder
import com.ixsafen.blazesdk.shared.BlazeSDK

internal object UserAgentProvider {
    private const val BLAZE_DEFAULT_USER_AGENT = "BlazeSDK-DefaultUserAgent"

    private var userAgent: String = BLAZE_DEFAULT_USER_AGENT

    fun getUserAgent(): String {
        // The default value doubles as the not-yet-built marker. While BlazeSDK.application is
        // null, the default is returned and the build is retried on the next call.
        if (userAgent == BLAZE_DEFAULT_USER_AGENT) {
            BlazeSDK.application?.let { context ->
                val appName = try { context.getAppName() } catch (e: Exception) { "Unknown" }.let { Uri.encode(it) }
                val appVersion = try { context.getAppVersion() } catch (e: Exception) { "Unknown" }

                val baseUserAgent = "Android $appName:$appVersion BlazeSDK:1.2.2"
                userAgent =
                    BlazeExternalModulesBinder
                        .reactNativeSDKHelper
                        ?.getReactNativeSDKVersion()
                        ?.let { rnVersion ->
                            "$baseUserAgent BlazeRTNSDK:$rnVersion"
                        } ?: baseUserAgent
            }
        }
        return userAgent
    }
}
