/*
 * Logs to Logcat: e takes a tag and a message lambda, while logE and logI always tag with
 * BLAZE_TAG.
 */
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

internal fun logE(message: String) = Log.e(BLAZE_TAG, message)

internal fun logI(message: String) = Log.i(BLAZE_TAG, message)
