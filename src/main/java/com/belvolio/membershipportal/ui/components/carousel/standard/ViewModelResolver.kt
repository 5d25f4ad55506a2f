/*
 * Acts as the lazy initializer for a carousel's view model, resolving a CarouselViewModel from
 * Koin's root scope into the owner's view model store. The id is the key, so each distinct entry
 * key gets its own instance in that store.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.belvolio.membershipportal.ui.components.carousel.standard

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext

class ViewModelResolver(private val owner: ViewModelStoreOwner, private val id: String) :
    () -> CarouselViewModel {

    override fun invoke(): CarouselViewModel = resolveViewModel(
        CarouselViewModel::class,
        owner.viewModelStore,
        id,
        CreationExtras.Empty,
        scope = GlobalContext.get().scopeRegistry.rootScope
    )
}
