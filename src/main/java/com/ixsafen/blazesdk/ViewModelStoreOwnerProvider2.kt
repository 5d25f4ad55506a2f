/*
 * Calls the wrapped producer on each invocation and casts its result to ViewModelStoreOwner,
 * throwing ClassCastException if the result is any other type.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider2(
  private val ownerProducer: Function0<Any>,
) : Function0<ViewModelStoreOwner> {
  override fun invoke()
      = ownerProducer.invoke() as ViewModelStoreOwner
}
