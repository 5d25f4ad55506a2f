package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launches a coroutine for [delay] in a new named scope on the IO dispatcher.
 */
internal class DelayedLaunchLambda(private val delay: Long) {
    /**
     * Each call creates a new, unreferenced scope, so the returned Job is the only way to cancel
     * it; the handler swallows every exception.
     */
    fun launchDelayed() = CoroutineScope(
        Dispatchers.IO + CoroutineName("l5") + CoroutineExceptionHandler { _, _ -> },
    ).launch {
        delay(delay)
    }
}
