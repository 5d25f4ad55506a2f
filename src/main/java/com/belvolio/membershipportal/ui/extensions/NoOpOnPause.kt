/*
 * An empty callback, used as FunctionalLifecylceObserver's default onPause handler.
 */
package com.belvolio.membershipportal.ui.extensions

import androidx.lifecycle.LifecycleOwner

object NoOpOnPause : (LifecycleOwner) -> Unit {
  override fun invoke(owner: LifecycleOwner) {

  }
}
