/*
 * Adapts a lambda into a lifecycle Observer whose equality and hash follow the wrapped function.
 * Two wrappers around the same lambda therefore compare equal, so either one matches an observer
 * registered through the other.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Implementation that allows passing onChange callback as a lambda function.
 */
internal class LambdaObserver<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate() = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
