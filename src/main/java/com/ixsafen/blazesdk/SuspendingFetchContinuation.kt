/*
 * Holds the resume state for a suspended AdsRepository.fetchAds call: slots for a repository, two
 * strings and a flag, plus the last result and a label. When resumed, it stores the result, sets
 * the label's sign bit and calls fetchAds again with null, null, false and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendingFetchContinuation(
  private val repository: AdsRepository,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  public var savedRepository: AdsRepository? = null

  public var savedFirstString: String? = null

  public var savedSecondString: String? = null

  public var savedFlag: Boolean = false

  public var result: Any? = null

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Only the sign bit is added; for example, label 2 becomes -2147483646 and the low bits still
    // read 2.
    this.label = this.label or Integer.MIN_VALUE
    // Re-enters the suspending call with this continuation as its frame.
    return (repository::fetchAds as (String?, String?, Boolean, Continuation<Any?>) -> Any?)
      .invoke(null, null, false, this)
  }
}
