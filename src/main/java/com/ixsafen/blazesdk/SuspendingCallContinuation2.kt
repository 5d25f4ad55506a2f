/*
 * Holds the resume state for a suspended CoroutineDelayer.awaitDelay call; when resumed, it stores
 * the result and calls awaitDelay again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendingCallContinuation2(
  private val delayer: CoroutineDelayer,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  public var result: Any? = null

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // OR-ing sets the sign bit and keeps the low bits; for example, label 1 becomes -2147483647.
    this.label = this.label or Integer.MIN_VALUE
    // Re-enters the suspending call with this continuation as its frame.
    return (delayer::awaitDelay as (Continuation<Any?>) -> Any?).invoke(this)
  }
}
