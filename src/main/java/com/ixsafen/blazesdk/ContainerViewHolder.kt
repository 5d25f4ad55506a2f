/*
 * Holds a skeleton row binding for a RecyclerView, along with its adapter and size provider.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView

internal class ContainerViewHolder(
    val adapter: SkeletonRowAdapter,
    val containerSizeProvider: ContainerSizeProvider,
    val binding: SkeletonRowItemBinding,
) : RecyclerView.ViewHolder(binding.root)
