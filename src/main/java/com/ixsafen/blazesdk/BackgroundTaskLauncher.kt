/*
 * Starts a coroutine on the shared IO scope that runs DelayedUserActivity with the stored delay.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.launch

internal class BackgroundTaskLauncher(private val delayMillis: Long) {

    fun start() = MomentsPostingRepository.ioCoroutineScope.launch {
        DelayedUserActivity(delayMillis).perform()
    }
}
