/*
 * Adds small Kotlin helpers for Android views: themed inflation, visibility toggling, and
 * lambda-based page and tab selection listeners.
 */
package com.belvolio.tracking.extensions

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Inflating through the wrapped context applies themeResId to the views created, leaving the
 * original inflater's context unchanged.
 */
fun LayoutInflater.withTheme(themeResId: Int): LayoutInflater {
  val newContext = ContextThemeWrapper(context, themeResId)
  return LayoutInflater.from(newContext)
}

fun View.display(visible: Boolean) {
  if (visible) show() else hide()
}

fun View.show() {
  this.visibility = View.VISIBLE
}

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
fun View.hide() {
  this.visibility = View.GONE
}

/**
 * Only selection events reach the lambda; scroll and state callbacks are ignored. Each call adds
 * another listener without removing earlier ones.
 */
fun ViewPager.doOnPageSelected(selectedPage: (Int) -> Unit) {
  addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {  }
    override fun onPageScrolled( position: Int, positionOffset: Float, positionOffsetPixels: Int ) {  }
    override fun onPageSelected(position: Int) { selectedPage.invoke(position) }
  })
}

fun TabLayout.doOnTabSelected(selectedTabPosition: (Int) -> Unit) {
  addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    // Reselecting the current tab does not invoke the lambda, since onTabReselected is empty.
    override fun onTabSelected(tab: TabLayout.Tab) { selectedTabPosition.invoke(tab.position) }
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
  })
}

/**
 * Same behaviour as display.
 */
fun View.setVisible(visible: Boolean) = display(visible)
