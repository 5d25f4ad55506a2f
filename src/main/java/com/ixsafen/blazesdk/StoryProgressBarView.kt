/*
 * A custom view that wraps a progress indicator for story playback. It is styled from an optional
 * progress-bar style and driven by position and duration values.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle
import kotlin.math.roundToInt

internal class StoryProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    val binding = ProgressBarBinding.inflate(LayoutInflater.from(context), this)

    fun getProgress(): Int = binding.progressIndicator.progress

    /**
     * A null style or null colors fall back to white progress on a gray track. Sizes scale with
     * display density: at density 2.75, the radius is 16*2.75=44 px and the thickness is 4*2.75=11
     * px.
     */
    fun setProgressBarColors(style: BlazeStoryPlayerProgressBarStyle?) {
        binding.progressIndicator.apply {
            setIndicatorColor(style?.progressColor ?: Color.WHITE)
            val backgroundColor = style?.backgroundColor ?: Color.GRAY
            background = ShapeDrawableUtils.drawBorderShape(
                backgroundColor,
                Color.TRANSPARENT,
                context.resources.displayMetrics.density * 16f
            )
            trackCornerRadius = (context.resources.displayMetrics.density * 16f).roundToInt()
            trackThickness = (context.resources.displayMetrics.density * 4f).roundToInt()
        }
    }

    fun updateProgress(position: Long, duration: Long) {
        // The max is updated only for positive durations, so a zero or negative duration keeps the
        // previous max. Both longs are narrowed with toInt before use, and progress is set without
        // animation.
        if (duration > 0) {
            binding.progressIndicator.max = duration.toInt()
        }
        binding.progressIndicator.setProgressCompat(position.toInt(), /* animated = */ false)
    }
}
