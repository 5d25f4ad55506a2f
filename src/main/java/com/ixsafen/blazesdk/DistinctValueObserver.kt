package com.ixsafen.blazesdk

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

/**
 * Sets [liveData] to each incoming value unless [comparator] reports it equal to the
 * current one; while [suppressNext] is set, the value is taken without comparing and
 * the flag is cleared.
 */
class DistinctValueObserver(
    private val liveData: MediatorLiveData<Any?>,
    private val suppressNext: Ref.BooleanRef,
    private val comparator: (Any?, Any?) -> Boolean,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val current = liveData.value
        // The flag bypasses the comparison once, so the next value is set even if equal to the
        // current one.
        if (suppressNext.element || !comparator(current, o)) {
            suppressNext.element = false
            liveData.value = o
        }
    }
}
