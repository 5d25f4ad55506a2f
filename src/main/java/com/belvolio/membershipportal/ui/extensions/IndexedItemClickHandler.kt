/*
 * Wraps an (item, position) action as a FastAdapter click listener. The view and adapter are
 * ignored, and every call returns the fixed returnValue.
 */
package com.belvolio.membershipportal.ui.extensions

import android.view.View
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem

class IndexedItemClickHandler<T : IItem<*>>(private val action: ((T, Int)->Unit), private val returnValue:Boolean) : (View?, IAdapter<T>, T, Int) -> Boolean {
  override fun invoke(view: View?, adapter: IAdapter<T>, item: T, position: Int): Boolean {
    action(item, position)
    return returnValue
  }
}
