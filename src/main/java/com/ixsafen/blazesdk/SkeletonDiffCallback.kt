/*
 * With both checks returning true, a list update only inserts or removes rows and never rebinds
 * one.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.DiffUtil

/**
 * Skeleton placeholders carry no data: any two are the same item.
 */
internal object SkeletonDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = true
}
