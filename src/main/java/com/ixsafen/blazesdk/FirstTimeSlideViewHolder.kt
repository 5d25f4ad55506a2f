/*
 * Fills one first-time slide row in a RecyclerView from a slide item. The icon becomes the icon
 * view's background. The header and the description each set text, size, color and font on their
 * own text view.
 */
package com.ixsafen.blazesdk

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView

internal class FirstTimeSlideViewHolder(private val binding: PreviewItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * The header fills titleView and the description fills subtitleView.
     */
    fun bind(item: PlayerFirstTimeSlideItem) {
        binding.iconView.setBackgroundResource(item.icon)

        binding.titleView.text = item.header.text
        binding.titleView.textSize = item.header.textSize

        binding.subtitleView.text = item.description.text
        binding.subtitleView.textSize = item.description.textSize

        // Colors are stored as resource ids and are resolved through the root layout's context.
        binding.titleView.setTextColor(binding.rootLayout.context.getColor(item.header.textColorResId))
        binding.subtitleView.setTextColor(binding.rootLayout.context.getColor(item.description.textColorResId))

        // Each view is given Typeface.DEFAULT as its current typeface, not the typeface it already
        // has.
        binding.subtitleView.setTypefaceFromResource(
            item.description.fontResId,
            currentTypeface = Typeface.DEFAULT
        )
        binding.titleView.setTypefaceFromResource(
            item.header.fontResId,
            currentTypeface = Typeface.DEFAULT
        )
    }
}
