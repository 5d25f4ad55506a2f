package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder for SkeletonRowAdapter, built on the root view of its binding.
 */
internal class ContainerViewHolder(
    private val adapter: SkeletonRowAdapter,
    private val containerSizeProvider: ContainerSizeProvider,
    private val binding: SkeletonRowItemBinding,
) : RecyclerView.ViewHolder(binding.root)
