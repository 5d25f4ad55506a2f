/*
 * One row of the player tracker details table, showing a shift number, attack and defence times,
 * and an energy bar. setData copies an item into the layout inflated at construction. A missing
 * text value is shown as "-", and a missing energy level shows an empty bar tinted black.
 */
package com.belvolio.tracking.ui.playertracker

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.belvolio.tracking.binding.PlayerTrackerDetailsEntryBinding
import com.belvolio.tracking.models.PlayerTrackDetailsItem

class PlayerTrackerDetailsEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as the parent, so the row's children end up inside this
     * LinearLayout.
     */
    private val binding = PlayerTrackerDetailsEntryBinding
        .inflate(LayoutInflater.from(context), this)

    fun setData(entryData: PlayerTrackDetailsItem) {
        with(binding) {
            // A null index shows "-", and a present one is turned into text, for example 3 becomes
            // "3".
            shiftText.text = (entryData.shiftIndex ?: "-").toString()
            attackTimeText.text = entryData.attackTime ?: "-"
            defenceTimeText.text = entryData.defenceTime?:"-"

            energyProgress.run {
                progress = entryData.energyLevel ?: 0
                progressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        if (entryData.energyLevel != null) entryData.energyLevelColor
                        else android.R.color.black
                    )
                )
            }
        }
    }
}
