/*
 * Shows a play's summary text on a selector background. setSelectedFromParent sets the selected
 * state on both the container and its text view, so state-dependent drawables or colours on either
 * view change together.
 */
package com.belvolio.tracking.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.PlayerPlaySummaryBinding as ViewPlayerPlaySummaryBinding

class PlayerPlaySummaryView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPlayerPlaySummaryBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.item_play_selector)
    }

    fun setData(summary: String)
    {
        binding.textViewSummary.text = summary
    }

    fun setSelectedFromParent(selected: Boolean)
    {
        isSelected = selected
        binding.textViewSummary.isSelected = selected
    }
}
