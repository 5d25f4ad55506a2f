/*
 * Builds a MediatorLiveData that mirrors this LiveData, with each source change passed through
 * DistinctValueObserver and areContentsTheSame.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Observer

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import kotlin.jvm.internal.Ref

internal fun <T> MutableLiveData<T>.distinctUntilChanged(
    areContentsTheSame: (T, T) -> Boolean,
): MediatorLiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()
    // The flag is shared with the observer and records whether the mediator has not yet received a
    // value.
    val firstTime = Ref.BooleanRef();
    firstTime.element = true;
    // If the source already holds a value, the mediator is seeded with it at once and the
    // first-time flag is cleared.
    if (isInitialized) {
        mediatorLiveData.value = value
        firstTime.element = false
    }

    // The casts erase T so that the observer can work on Any? values.
    @Suppress("UNCHECKED_CAST")
    val observer = DistinctValueObserver(mediatorLiveData as MediatorLiveData<Any?>, firstTime, areContentsTheSame as (Any?, Any?) -> Boolean)
    mediatorLiveData.addSource(this, Observer(observer))
    return mediatorLiveData
}
