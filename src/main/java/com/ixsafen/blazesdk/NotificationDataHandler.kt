/*
 * Routes notification data to the SDK after the delayer runs: a present payload entry goes to the
 * SDK's notification handler, otherwise an invalid-extras report runs on the main thread.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationDataHandler(
    private val dataMap: Map<String, Any?>,
    private val callback: (result: BlazeResult) -> Unit,
) {
    suspend fun run() {
        CoroutineDelayer()
        when {
            // The cast throws if the entry is present but not a String, so only the null check
            // decides which branch runs.
            dataMap["WscIasData"] != null ->
                BlazeSDK.handleNotificationValue((dataMap["WscIasData"] as String?)!!, callback)
            else ->
                withContext(Dispatchers.Main) {
                    InvalidNotificationExtrasReporter(callback)
                        .run()
                }
        }
    }
}
