/*
 * Wraps a producer function and calls it again on each invocation.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = producer()
}
