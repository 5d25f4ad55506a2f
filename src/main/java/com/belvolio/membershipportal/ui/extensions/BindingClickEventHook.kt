/*
 * Lets FastAdapter click hooks work with view-binding holders. viewProvider picks which view of
 * each BindingViewHolder gets the listener, and each click on that view is passed to
 * onClickAction.
 */
package com.belvolio.membershipportal.ui.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.binding.BindingViewHolder
import com.mikepenz.fastadapter.listeners.ClickEventHook

class BindingClickEventHook<Item : IItem<*>>(val viewProvider: (BindingViewHolder<*>) -> View?, val onClickAction: (View, Int, FastAdapter<Item>, Item) -> Unit) : ClickEventHook<Item>() {
  override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
    // Other holder types yield null, so no listener is attached to them.
    return if (viewHolder is BindingViewHolder<*>) viewProvider(viewHolder) else null
  }

  override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<Item>, item: Item) =
    onClickAction(v, position, fastAdapter, item)
}
