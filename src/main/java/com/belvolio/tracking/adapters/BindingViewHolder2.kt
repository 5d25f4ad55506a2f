package com.belvolio.tracking.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView.ViewHolder that encapsulates a viewbinding class.
 *
 * @param T the ViewBinding class that represents the currently inflated layout.
 * @property binding the binding class that exposes the views present in the inflated layout.
 */
@Suppress("MemberVisibilityCanBePrivate")
class BindingViewHolder2<T: ViewBinding>(val binding: T): RecyclerView.ViewHolder(binding.root)
