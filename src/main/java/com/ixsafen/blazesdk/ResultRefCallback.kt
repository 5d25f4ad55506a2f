/*
 * Passes whatever the shared reference holds at call time, not at construction, to the callback.
 */
package com.ixsafen.blazesdk

import kotlin.jvm.internal.Ref

internal class ResultRefCallback(private val callback: ((result: Any?) -> Unit), private val resultRef: Ref.ObjectRef<Any?>) {
    operator fun invoke() {
        callback.invoke(resultRef.element)
    }
}
