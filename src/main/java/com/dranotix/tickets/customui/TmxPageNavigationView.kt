/*
 * A row of previous arrow, position text and next arrow that mirrors a ViewPager. setViewPager
 * attaches one page listener, replacing any earlier one, and that listener redraws the label and
 * arrows on each page change. The arrows move the pager, which then fires the same listener, so
 * the label updates only through it.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R

/** "Ticket 1 of 3" under a pager of tickets, with arrows to the previous and next one. */
class TmxPageNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val previous = arrow("‹")
    private val position = TextView(context).apply { gravity = Gravity.CENTER }
    private val next = arrow("›")
    val pageNavigationView: View = LinearLayout(context).apply {
        gravity = Gravity.CENTER
        addView(previous)
        // Width 0 with weight 1 gives the label all the width the arrows leave.
        addView(position, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(next)
    }.also { addView(it) }
    /**
     * Both null until setViewPager, so arrow taps do nothing before then.
     */
    private var pager: ViewPager? = null
    private var listener: ViewPager.OnPageChangeListener? = null

    /**
     * setPadding takes pixels, so the arrows' tap area does not scale with screen density.
     */
    private fun arrow(text: String) = TextView(context).apply { this.text = text; textSize = 24f; setPadding(32, 0, 32, 0) }

    init {
        // The arrows are hidden at the ends, and an invisible view takes no clicks, so a tap only
        // happens when a page exists that way.
        previous.setOnClickListener { pager?.let { it.currentItem = it.currentItem - 1 } }
        next.setOnClickListener { pager?.let { it.currentItem = it.currentItem + 1 } }
    }

    /** Follows [viewPager] from [currentPosition]; [onPageChangeListener] hears each page it moves to. */
    fun setViewPager(viewPager: ViewPager, currentPosition: Int, onPageChangeListener: ViewPager.OnPageChangeListener) {
        // Unhooks the earlier pager's listener so that binding again leaves only one active.
        listener?.let { pager?.removeOnPageChangeListener(it) }
        pager = viewPager
        // Only onPageSelected reaches the caller's listener; scroll and state callbacks stop here.
        listener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(page: Int) {
                show(page)
                onPageChangeListener.onPageSelected(page)
            }
        }.also { viewPager.addOnPageChangeListener(it) }
        // Only the label moves to currentPosition; the pager's current item is not set here.
        show(currentPosition)
    }

    private fun show(page: Int) {
        // With no adapter the count is 0, and both arrows are hidden.
        val count = pager?.adapter?.count ?: 0
        // One-based: page 0 of 3 pages reads as 1 and 3.
        position.text = context.getString(R.string.tickets_page_navigation_position, page + 1, count)
        previous.visibility = if (page > 0) View.VISIBLE else View.INVISIBLE
        // With 3 pages, page 0 hides previous, page 2 hides next, page 1 shows both; INVISIBLE
        // keeps the space so the label stays centred.
        next.visibility = if (page < count - 1) View.VISIBLE else View.INVISIBLE
    }
}
