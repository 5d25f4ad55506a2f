/*
 * Passes the ref's current element to the callback, read at call time.
 */
package com.ixsafen.blazesdk

import kotlin.jvm.internal.Ref

private suspend fun <T> CallbackInvokerSuspend(
    callback: (T) -> Unit,
    valueRef: Ref.ObjectRef<T>
) {
    callback.invoke(valueRef.element)
}
