/*
 * An empty callback, used as FunctionalLifecylceObserver's default onCreate handler.
 */
package com.belvolio.membershipportal.ui.extensions

import androidx.lifecycle.LifecycleOwner

object NoOpOnCreate : (LifecycleOwner) -> Unit {
  override fun invoke(owner: LifecycleOwner) {

  }
}
