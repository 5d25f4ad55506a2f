/*
 * Base for screen components that inflate their own view binding, observe a host lifecycle and act
 * as a ViewModelStoreOwner by delegating to an owner the host supplies. The host must set
 * lifecycleOwner and viewModelStoreOwner before anything reads them, because both accessors throw
 * IllegalStateException while they are unset.
 */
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

abstract class Component<VB : ViewBinding> : LifecycleObserver, ViewModelStoreOwner {

    private var owner: LifecycleOwner? = null

    var lifecycleOwner: LifecycleOwner
        get() = owner ?: throw IllegalStateException(
            "Unavailable lifecycleOwner"
        )
        set(value) {
            owner = value
        }

    var viewModelStoreOwner: ViewModelStoreOwner? = null

    abstract fun inflateBinding(
        inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean
    ): VB

    abstract fun bind(binding: VB)

    open fun onBound() {
    }

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreOwner?.viewModelStore ?: throw IllegalStateException(
            "Unavailable viewModelStoreOwner"
        )

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // Drops both references and stops observing the owner's lifecycle, so any later read of
        // either accessor throws again.
        viewModelStoreOwner = null
        owner?.lifecycle?.removeObserver(this)
        owner = null
    }
}
