package com.belvolio.membershipportal.ui.extensions

import android.view.View
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem

/**
 * Same as ItemClickHandler, but also passes the adapter position to action.
 */
class IndexedItemClickHandler(private val action: ((Any?, Int)->Unit), private val returnValue:Boolean) : (View?, IAdapter<*>, IItem<*>, Int) -> Boolean {
  override fun invoke(view: View?, adapter: IAdapter<*>, item: IItem<*>, position: Int): Boolean {
    action(item, position)
    return returnValue
  }
}
