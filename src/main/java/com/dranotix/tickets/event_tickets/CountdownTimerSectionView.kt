/*
 * Shows one section of a countdown timer: a zero-padded number above a localised unit label. init
 * reads the value, the padding width and the section type from XML attributes. It then fills the
 * label and the value, which triggers the lazy binding inflation. setValue can be called again
 * later to update the number with the same width.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewCountdownTimerSectionBinding

internal class CountdownTimerSectionView constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * This inflates and attaches the layout into this view on first access, which happens inside
     * init when the label is set.
     */
    private val root: TicketsViewCountdownTimerSectionBinding by lazy {
        TicketsViewCountdownTimerSectionBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val mSectionValue: TextView by lazy {
        root.ticketsTimerSectionValue
    }
    private val mSectionName: TextView by lazy {
        root.ticketsTimerSectionName
    }
    /**
     * This is the minimum number of digits shown, taken from XML and defaulting to 2.
     */
    private val width: Int

    /**
     * The XML type attribute selects a constant by ordinal, so reordering these constants changes
     * what existing layouts display.
     */
    internal enum class TimerSectionType constructor(private val mResourceId: Int) {
        DAY(R.string.tickets_countdown_timer_section_view_type_day),
        HOUR(R.string.tickets_countdown_timer_section_view_type_hour),
        MIN(R.string.tickets_countdown_timer_section_view_type_min),
        SEC(R.string.tickets_countdown_timer_section_view_type_sec),
        MILLIS(R.string.tickets_countdown_timer_section_view_type_millis);

        fun toLocalisedString(resources: Resources): String {
            return resources.getString(mResourceId)
        }
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs,
            R.styleable.TMTicketsCountdownTimerSectionView, 0, 0)

        val value: Long
        val type: TimerSectionType
        try {
            value = typedArray.getInt(R.styleable.TMTicketsCountdownTimerSectionView_value, 0).toLong()
            width = typedArray.getInt(R.styleable.TMTicketsCountdownTimerSectionView_width, 2)
            // Example: type 2 selects MIN. An index outside 0–4 throws here.
            type = TimerSectionType.values()[typedArray.getInt(R.styleable.TMTicketsCountdownTimerSectionView_type, 0)]
        } finally {
            // recycle runs in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }

        val resources: Resources = context.resources
        mSectionName.text = type.toLocalisedString(resources)
        setValue(value)
    }

    fun setValue(value: Long) {
        // Example: width 2 and value 5 build "%02d" and give "05". Value 123 gives "123", because
        // width only pads and never truncates.
        val formattedTime = String.format("%0" + width + "d", value)
        mSectionValue.text = formattedTime
    }
}
