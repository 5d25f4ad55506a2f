/*
 * Returns a lambda that reads the lazy store owner when it is called and uses that owner's default
 * factory if it has one, otherwise the fragment's own default factory.
 */
package com.ixsafen.blazesdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

internal fun defaultViewModelFactoryProvider(
    fragment: Fragment,
    viewModel: Lazy<ViewModelStoreOwner>,
) = {
    viewModel.value.let { owner ->
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
