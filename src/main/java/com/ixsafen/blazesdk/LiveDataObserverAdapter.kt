/*
 * Adapts a Kotlin lambda into a LiveData Observer. Equality and hashing follow the wrapped lambda,
 * so two adapters around the same callback count as the same observer.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter(private val callback: (Any?) -> Unit) : FunctionAdapter, Observer<Any?> {

    override fun getFunctionDelegate() = callback

    override fun onChanged(t: Any?) = callback(t)

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) callback == other.functionDelegate else false

    override fun hashCode(): Int = callback.hashCode()
}
