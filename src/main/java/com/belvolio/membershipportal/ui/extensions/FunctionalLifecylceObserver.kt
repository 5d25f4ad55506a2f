/*
 * A DefaultLifecycleObserver built from lambdas, where each lifecycle callback forwards its owner
 * to the matching constructor function. Any event not supplied defaults to a no-op object, so
 * callers pass only the events they need, as FragmentViewBindingProperty does with onCreate and
 * onDestroy.
 */
package com.belvolio.membershipportal.ui.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FunctionalLifecylceObserver(
  val onCreate: (LifecycleOwner) -> Unit = NoOpOnCreate,
  val onStart: (LifecycleOwner) -> Unit = NoOpOnStart,
  val onResume: (LifecycleOwner) -> Unit = NoOpOnResume,
  val onPause: (LifecycleOwner) -> Unit = NoOpOnPause,
  val onStop: (LifecycleOwner) -> Unit = NoOpOnStop,
  val onDestroy: (LifecycleOwner) -> Unit = NoOpOnDestroy
) : DefaultLifecycleObserver {

  override fun onCreate(owner: LifecycleOwner) {
    onCreate.invoke(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    onDestroy.invoke(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    onPause.invoke(owner)
  }

  override fun onResume(owner: LifecycleOwner) {
    onResume.invoke(owner)
  }

  override fun onStart(owner: LifecycleOwner) {
    onStart.invoke(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    onStop.invoke(owner)
  }
}
