package com.belvolio.membershipportal.ui.components.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

/**
 * Components are not Android views. The host must set lifecycleOwner and viewModelStoreOwner
 * before binding, or the getters throw.
 */
abstract class Component<VB : ViewBinding> : LifecycleObserver, ViewModelStoreOwner {

    @JvmField
    var lifecycleOwner: LifecycleOwner? = null

    var viewModelStoreOwner: ViewModelStoreOwner? = null

    abstract fun inflateBinding(
        inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean
    ): VB

    abstract fun bind(binding: VB)

    open fun onBound() {
    }

    override fun getViewModelStore(): ViewModelStore {
        return viewModelStoreOwner?.viewModelStore ?: throw IllegalStateException(
            "Unavailable viewModelStoreOwner"
        )
    }

    fun getLifecycleOwner(): LifecycleOwner = lifecycleOwner
        ?: throw IllegalStateException(
            "Unavailable lifecycleOwner"
        )

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        viewModelStoreOwner = null
        // The observer is removed before lifecycleOwner is cleared, because the owner reference is
        // needed to reach its lifecycle.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }
}
