/*
 * An empty callback, used as FunctionalLifecylceObserver's default onStart handler.
 */
package com.belvolio.membershipportal.ui.extensions

import androidx.lifecycle.LifecycleOwner

object NoOpOnStart : (LifecycleOwner) -> Unit {
  override fun invoke(owner: LifecycleOwner) {

  }
}
