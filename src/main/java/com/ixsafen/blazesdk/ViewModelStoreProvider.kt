/*
 * Supplies a ViewModelStore on demand. It resolves the lazy owner on the first invoke and returns
 * that owner's store.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return viewModelLazy.value.viewModelStore
    }
}
