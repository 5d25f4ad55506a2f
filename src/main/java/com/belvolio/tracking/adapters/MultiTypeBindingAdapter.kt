package com.belvolio.tracking.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

/**
 * A ListAdapter with ViewBinding, that allows multiple layout types (and thus viewbinding classes)
 * throughout the life of the adapter.
 */
abstract class MultiTypeBindingAdapter<T: Any, V: ViewBinding>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BindingViewHolder2<out V>>(AsyncDifferConfig.Builder(diffCallback).build()) {

    /** Return a value that helps identify the item view type. See also [getItemViewType]. */
    protected abstract fun viewTypeFor(position: Int, item: T): Int

    /** The inflated layout for the given view type. */
    protected abstract fun createBinding(parent: ViewGroup, viewType: Int): V

    /** Bind model item to view */
    protected abstract fun bindItem(binding: V, item: T, position: Int)

    /**
     * The holder's binding matches the view type chosen for this position, so bindItem may need to
     * cast it to the concrete binding class.
     */
    override fun onBindViewHolder(holder: BindingViewHolder2<out V>, position: Int) {
        bindItem(holder.binding, getItem(position), position)
    }

    /**
     * viewType is the value from viewTypeFor, so createBinding must handle every value that
     * function can return.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2<V> =
        BindingViewHolder2(createBinding(parent, viewType))

    /**
     * RecyclerView reuses holders only within one view type, so equal items must map to equal
     * values here.
     */
    override fun getItemViewType(position: Int): Int =
        viewTypeFor(position, getItem(position))
}
