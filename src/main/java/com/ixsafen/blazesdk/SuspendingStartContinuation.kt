/*
 * Holds the resume state for a suspended StoryListAdapter.clearPreviewImage call; when resumed, it
 * stores the result, sets the label's sign bit and calls clearPreviewImage again with argument 0
 * and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendingStartContinuation(
  private val adapter: StoryListAdapter,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  public var result: Any? = null

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // For example, label 0 becomes Integer.MIN_VALUE, -2147483648, while a label of 3 keeps its
    // low bits.
    this.label = this.label or Integer.MIN_VALUE
    // Re-enters the suspending call with this continuation as its frame.
    return (adapter::clearPreviewImage as (Int, Continuation<Any?>) -> Any?).invoke(0, this)
  }
}
