/*
 * Wraps an item-only action as a FastAdapter click listener. The view, adapter and position are
 * ignored, and each call returns the fixed returnValue.
 */
package com.belvolio.membershipportal.ui.extensions

import android.view.View
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem

class ItemClickHandler<T : IItem<*>>(private val action: ((T)->Unit), private val returnValue:Boolean) : (View?, IAdapter<T>, T, Int) -> Boolean {
  override fun invoke(view: View?, adapter: IAdapter<T>, item: T, position: Int): Boolean {
    action(item)
    return returnValue
  }
}
