/*
 * Pairs a shared flow with a last-value field, so callers can read the latest accepted value
 * synchronously and subscribe to later ones.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class ReplayStateHolder<T>(
    initialValue: T,
    replay: Int = 0,
    extraBufferCapacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) {
    @Volatile
    var value: T = initialValue
        private set
    private val flow = MutableSharedFlow<T>(replay, extraBufferCapacity, onBufferOverflow)

    fun getFlow(): SharedFlow<T> = flow.asSharedFlow()

    /**
     * The field changes only if tryEmit succeeds. With the default zero replay and zero buffer,
     * tryEmit fails while a subscriber is collecting, so the old value is kept.
     */
    fun emitValue(newValue: T) {
        if (flow.tryEmit(newValue)) {
            value = newValue
        }
    }
}
