/*
 * Chooses the factory for a fragment-scoped ViewModel, preferring the default factory of whichever
 * store owner the lazy resolves to.
 */
package com.ixsafen.blazesdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns a [ViewModelProvider.Factory] for a Fragment, pulling from whichever scope owns the ViewModel.
 */
internal class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Reading the lazy's value forces the owner to resolve; if that owner exposes no default
     * factory, the fragment's own default factory is used.
     */
    override fun invoke(): ViewModelProvider.Factory =
        viewModelLazy.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
}
