/*
 * Holds a skeleton item binding, whose root becomes the item view, together with its adapter and a
 * size provider.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView

internal class SkeletonViewHolder(
    val adapter: SkeletonGridAdapter,
    val containerSizeProvider: ContainerSizeProvider,
    val binding: SkeletonItemBinding2
) : RecyclerView.ViewHolder(binding.root)
