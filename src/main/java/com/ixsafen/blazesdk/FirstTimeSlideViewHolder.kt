package com.ixsafen.blazesdk

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView

internal class FirstTimeSlideViewHolder(private val binding: PreviewItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * Note the crossing: the header fills subtitleView and the description fills titleView.
     */
    fun bind(item: PlayerFirstTimeSlideItem) {
        binding.iconView.setBackgroundResource(item.icon)

        binding.subtitleView.text = item.header.text
        binding.subtitleView.textSize = item.header.textSize

        binding.titleView.text = item.description.text
        binding.titleView.textSize = item.description.textSize

        // Colors are resource ids resolved through the row's context, so an unknown id throws at
        // bind time.
        binding.subtitleView.setTextColor(binding.rootLayout.context.getColor(item.header.textColorResId))
        binding.titleView.setTextColor(binding.rootLayout.context.getColor(item.description.textColorResId))

        // Typeface.DEFAULT is passed as the current typeface for both views.
        binding.titleView.setTypefaceFromResource(
            item.description.fontResId,
            currentTypeface = Typeface.DEFAULT
        )
        binding.subtitleView.setTypefaceFromResource(
            item.header.fontResId,
            currentTypeface = Typeface.DEFAULT
        )
    }
}
