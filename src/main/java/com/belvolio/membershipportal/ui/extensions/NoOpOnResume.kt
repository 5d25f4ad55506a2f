/*
 * An empty callback, used as FunctionalLifecylceObserver's default onResume handler.
 */
package com.belvolio.membershipportal.ui.extensions

import androidx.lifecycle.LifecycleOwner

object NoOpOnResume : (LifecycleOwner) -> Unit {
  override fun invoke(owner: LifecycleOwner) {

  }
}
