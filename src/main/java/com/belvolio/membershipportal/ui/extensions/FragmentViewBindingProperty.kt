/*
 * A property delegate that gives a Fragment lazy, cached access to its view binding, built from
 * requireView() on first read. Once the fragment is created, it watches each view lifecycle owner
 * and drops the cache when that view is destroyed, so a recreated view gets a fresh binding.
 */
package com.belvolio.membershipportal.ui.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingProperty<T : ViewBinding>(
  private val fragment: Fragment,
  private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

  init {
    fragment.lifecycle.addObserver(
      FunctionalLifecylceObserver(
        onCreate = {
          fragment.viewLifecycleOwnerLiveData.observe(fragment, ::bindLifecycle)
        }
      )
    )
  }

  /**
   * Null until the first read, and again after each view is destroyed.
   */
  private var cachedBinding: T? = null

  private fun bindLifecycle(owner: LifecycleOwner) =
    owner.lifecycle.addObserver(
      FunctionalLifecylceObserver(
        onDestroy = {
          cachedBinding = null
        }
      )
    )

  override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
    cachedBinding?.let { return it }

    if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
      throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
    }
    // This needs a live view, because requireView() throws when none exists.
    return viewBindingFactory(thisRef.requireView())
      .also { cachedBinding = it }
  }
}
