/*
 * Small View helpers: alpha fades with end listeners, a grow-and-return pulse, margin setters, a
 * gradient background, a suspending wait for the next layout pass, an RTL check and keyboard
 * hiding. Each works directly on its receiver through the Android view APIs, so callers run them
 * on the main thread.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Animates alpha from its current value to 1, so the caller must lower alpha first for the fade to
 * be visible. The animator starts on its own, with no start() call needed.
 */
internal fun ViewGroup.fadeInGroup(duration: Long) {
    val animation = animate().alpha(1f).setDuration(duration)
    animation.setListener(ViewVisibilityAnimatorListener(this))
}

internal fun ViewGroup.fadeOutGroup(duration: Long) {
    val animation = animate().alpha(0f).setDuration(duration)
    animation.setListener(HideOnAnimationEndListener(this))
}

// Scales the view, then animates it back to its original size
internal fun View.animateGrowth(
    scale: Float,
    scaleY: Float,
    duration: Long,
) {
    // Both phases use the same duration, so the whole pulse takes twice that time. The X axis uses
    // scale and the Y axis uses scaleY.
    animate()
        .setDuration(duration)
        .scaleX(scale)
        .scaleY(scaleY)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction {
            animate()
                .setDuration(duration)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
        .start()
}

internal fun View.setMarginStart(margin: Int) {
    // Throws ClassCastException if the layout params carry no margins. Reassigning layoutParams
    // makes the view request a new layout.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginStart = margin
    layoutParams = params
}

internal fun View.setMarginEnd(margin: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginEnd = margin
    layoutParams = params
}

internal fun View.setGradientBackground(
    colors: List<Int?>,
    orientation: GradientDrawable.Orientation,
    radii: Float?,
) {
    val gradientDrawable =
        GradientDrawable(
            orientation,
            colors.filterNotNull().toIntArray(),
        )
    // A null radii leaves the corners square.
    radii?.let { radius ->
        gradientDrawable.cornerRadius = radius
    }
    background = gradientDrawable
}

// Suspends until the next layout change of the list
internal suspend fun RecyclerView.awaitLayout() =
    suspendCoroutine<Unit> { continuation ->
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    // The listener is removed first so the continuation resumes only once, since a
                    // second resume would throw IllegalStateException.
                    removeOnLayoutChangeListener(this)
                    continuation.resume(Unit)
                }
            },
        )
    }

internal fun View.isRtl(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL

internal fun BlazeRecyclerView.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}
