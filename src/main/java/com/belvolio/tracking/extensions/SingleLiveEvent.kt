/*
 * Marks each setValue with a shared flag, and every wrapped observer clears the flag atomically
 * before it passes the value on.
 */
package com.belvolio.tracking.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that hands each new value to one observer once, so an event is not repeated after a
 * configuration change.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only the one observer that clears the flag receives the value, and the others skip it; a
        // value set while no observer is active stays pending until one becomes active.
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
