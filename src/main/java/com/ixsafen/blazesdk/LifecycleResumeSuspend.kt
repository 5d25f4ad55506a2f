/*
 * After initialisation, runs the analytics defaults step over and over, pausing between runs.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.delay

/**
 * While the app is in front, sends the stored analytics events every batch interval.
 */
internal class LifecycleResumeSuspend(private val owner: LifecycleOwner) : suspend () -> Unit {
    override suspend fun invoke() {
        CoroutineDelayer.initialized.await()
        while (true) {
            AnalyticsConfig.defaultSettings.invoke()
            // timeoutSeconds is in seconds, so 30 becomes a 30000 ms pause. The loop only stops
            // when the coroutine is cancelled, which happens at this delay.
            delay(AnalyticsConfig.timeoutSeconds * 1000L)
        }
    }
}
