package com.belvolio.membershipportal.ui.extensions

import android.view.View
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem

/**
 * FastAdapter click listener that passes the item to action and returns the fixed returnValue,
 * which tells the adapter whether the click was consumed.
 */
class ItemClickHandler(private val action: ((Any?)->Unit), private val returnValue:Boolean) : (View?, IAdapter<*>, IItem<*>, Int) -> Boolean {
  override fun invoke(view: View?, adapter: IAdapter<*>, item: IItem<*>, position: Int): Boolean {
    action(item)
    return returnValue
  }
}
