package com.belvolio.tracking.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

/**
 * A ListAdapter implementation with a single ViewBinding class, and using createBinding() and bindItem() to interact
 * with it instead of onBindViewHolder().
 */
abstract class SimpleBindingAdapter<T: Any, V: ViewBinding>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BindingViewHolder2<out V>>(AsyncDifferConfig.Builder(diffCallback).build()) {

    /** The inflated layout. */
    protected abstract fun createBinding(parent: ViewGroup): V

    /** Bind model item to view */
    protected abstract fun bindItem(binding: V, item: T, position: Int)

    /**
     * Every item uses the same binding type, so viewType is ignored and one holder shape serves
     * all rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2<V> =
        BindingViewHolder2(createBinding(parent))

    /**
     * getItem reads the differ's current list, so position must be valid for the list most
     * recently submitted.
     */
    override fun onBindViewHolder(holder: BindingViewHolder2<out V>, position: Int) =
        bindItem(holder.binding, getItem(position), position)
}
