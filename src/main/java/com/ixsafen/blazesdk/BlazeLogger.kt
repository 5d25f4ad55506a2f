package com.ixsafen.blazesdk

import android.util.Log

internal const val BLAZE_TAG = "BlazeSDK"

/**
 * The SDK's log; messages are built only when logged.
 */
internal object BlazeLogger {
    fun e(tag: String, message: () -> String) {
        Log.e(tag, message())
    }
}
