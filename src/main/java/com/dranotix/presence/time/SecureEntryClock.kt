/*
 * Keeps one anchor pair, wall time and elapsed realtime read together, and derives later times
 * from the monotonic clock's progress.
 */
package com.dranotix.presence.time

import android.os.SystemClock

/**
 * A clock for the rotating entry token that a change of the device's wall clock does not move once it
 * has synced: after syncTime it counts from the time of the sync on the monotonic clock.
 */
class SecureEntryClock {
    private var wallAtSync = 0L
    private var elapsedAtSync = 0L
    private var synced = false

    fun syncTime() {
        wallAtSync = System.currentTimeMillis()
        elapsedAtSync = SystemClock.elapsedRealtime()
        synced = true
    }

    /**
     * Example: synced at wall 1,000,000 ms and elapsed 5,000 ms; at elapsed 8,000 this gives
     * 1,003,000. Before syncTime it is the plain wall clock; another syncTime re-anchors.
     */
    fun currentTimeMillis(): Long =
        if (synced) wallAtSync + SystemClock.elapsedRealtime() - elapsedAtSync else System.currentTimeMillis()
}
