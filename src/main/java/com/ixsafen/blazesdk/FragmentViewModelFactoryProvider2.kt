/*
 * Supplies a ViewModelProvider.Factory on demand, for view models scoped to a lazily resolved
 * store owner.
 */
package com.ixsafen.blazesdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactoryProvider2(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    /**
     * Reading the lazy value creates the owner on first call. An owner with its own default
     * factory wins; a plain ViewModelStoreOwner falls back to the fragment's default factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStore = viewModelLazy.value
        return (viewModelStore as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
