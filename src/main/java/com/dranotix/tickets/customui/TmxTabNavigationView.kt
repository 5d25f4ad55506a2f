/*
 * Wraps a TabLayout in a frame. createTabs rebuilds the tabs from the titles, and the listener
 * hears only new selections, not reselections or unselections.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout

/** The tabs of the ticket access screen (tickets, vouchers). */
class TmxTabNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface NavigationListener {
        fun onTabChanged(tab: TabLayout.Tab)
    }

    private val tabLayout = TabLayout(context).also { addView(it) }

    fun createTabs(titles: Array<out String>) {
        // Clearing first makes repeated calls replace the tabs rather than add to them; the first
        // tab added becomes selected, which notifies listeners already set.
        tabLayout.removeAllTabs()
        titles.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
    }

    fun setTabNavigationListener(listener: NavigationListener) {
        // Listeners accumulate: each call adds one and none are ever removed.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = listener.onTabChanged(tab)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
