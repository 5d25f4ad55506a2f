/*
 * An empty callback, used as FunctionalLifecylceObserver's default onDestroy handler.
 */
package com.belvolio.membershipportal.ui.extensions

import androidx.lifecycle.LifecycleOwner

object NoOpOnDestroy : (LifecycleOwner) -> Unit {
  override fun invoke(owner: LifecycleOwner) {

  }
}
