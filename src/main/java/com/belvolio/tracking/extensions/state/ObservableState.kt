/*
 * Wraps a MutableStateFlow so callers write through set or emit and read through a read-only
 * StateFlow.
 */
package com.belvolio.tracking.extensions.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A value that can be set or emitted and is observed as a flow of its latest value.
 */
class ObservableState<T>(initial: T) {
    private val state = MutableStateFlow(initial)

    val flow: StateFlow<T> get() = state

    /**
     * A value equal to the current one reaches no collector, since StateFlow skips equal values.
     */
    fun set(value: T) {
        state.value = value
    }

    fun emit(value: T) = set(value)
}
