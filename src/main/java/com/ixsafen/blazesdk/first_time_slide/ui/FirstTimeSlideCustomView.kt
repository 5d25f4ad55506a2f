/*
 * Shows the first-time slide as a native view. bind styles the title, subtitle and button from the
 * fragment's args, and show makes the view visible. The button's click goes to whatever
 * setOnFirstTimeSlideCtaClicked was given last. The layout is inflated lazily, by the first call
 * that touches the binding.
 */
package com.ixsafen.blazesdk.first_time_slide.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ixsafen.blazesdk.FirstTimeSlideBinding
import com.ixsafen.blazesdk.FirstTimeSlideFragmentArgs
import com.ixsafen.blazesdk.FirstTimeSlideInflater
import com.ixsafen.blazesdk.setTypefaceFromResource
import com.ixsafen.blazesdk.setVisible
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.custom_views.BlazeTextView

/**
 * The players' first-time slide: a title, a subtitle and a button that closes it, over the player
 * on its first opening.
 */
internal class FirstTimeSlideCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding: FirstTimeSlideBinding by lazy { FirstTimeSlideInflater(context, this).invoke() }

    /**
     * Without a style in the args nothing is styled and the view keeps its current look.
     */
    fun bind(args: FirstTimeSlideFragmentArgs) {
        val style = args.style ?: return
        setBackgroundColor(ContextCompat.getColor(context, style.backgroundColorResId))
        binding.blazeFirstTimeSlideMainTitle.applyText(style.mainTitle)
        binding.blazeFirstTimeSlideSubTitle.applyText(style.subtitle)
        binding.blazeFirstTimeSlideCtaButton.apply {
            text = style.cta.text
            setTextSize(style.cta.textSize)
            setTextColor(ContextCompat.getColor(context, style.cta.textColorResId))
            setCardBackgroundColor(ContextCompat.getColor(context, style.cta.backgroundColorResId))
            setTypefaceFromResource(style.cta.fontResId)
        }
    }

    /**
     * Visibility only; styling and the click listener are set separately.
     */
    fun show() = setVisible()

    fun setOnFirstTimeSlideCtaClicked(onClick: () -> Unit) {
        // Each call replaces the previous click listener.
        binding.blazeFirstTimeSlideCtaButton.setOnClickListener { onClick() }
    }

    /**
     * Colours come from resource ids resolved against the view's context.
     */
    private fun BlazeTextView.applyText(style: BlazeFirstTimeSlideTextStyle) {
        text = style.text
        textSize = style.textSize
        setTextColor(ContextCompat.getColor(context, style.textColorResId))
        setTypefaceFromResource(style.fontResId)
    }
}
