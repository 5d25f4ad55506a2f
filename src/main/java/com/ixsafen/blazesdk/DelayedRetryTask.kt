package com.ixsafen.blazesdk

import java.util.concurrent.TimeUnit

/**
 * Runs [DelayedMomentsFetch] for the given values through
 * [BlazeCoroutineScopeHolder.launchDelayed] with a count of 3 and a delay of one minute.
 *
 * @property startTime The time value passed on to the fetch
 * @property tag The tag passed on to the fetch
 *
 * @exclude
 */

internal class DelayedRetryTask(
    private val startTime: Long,
    private val tag: String
) {
    suspend fun run() {
        // Passes 3 and one minute in milliseconds, 60000, to launchDelayed; each launch builds a
        // fresh fetch from the same startTime and tag.
        BlazeCoroutineScopeHolder.launchDelayed(3, TimeUnit.MINUTES.toMillis(1L)) {
            DelayedMomentsFetch(startTime, tag).run()
        }
    }
}
