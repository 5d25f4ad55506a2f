/*
 * A media3 TimeBar drawn by hand: a rounded track, a played part up to the current position, and a
 * scrubber circle or thumb drawable on top. Two style sets, playing and paused, are kept side by
 * side, and isPaused picks the one onDraw uses, so each setter changes only its own state's look.
 * Touch drags turn x positions into media times and report them to the scrub listeners. While a
 * drag is in progress, the player's setPosition calls are ignored, so the scrubber follows the
 * finger.
 */
package com.ixsafen.blazesdk.features.moments.players.ui.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.media3.ui.TimeBar
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The moments player's time bar: a bar with the played part and a scrubber, styled apart while the
 * moment plays and while it is paused; dragging it scrubs the media.
 */
internal class BlazeDefaultTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), TimeBar {
    /**
     * The mutable look of the bar for one player state; sizes are in pixels.
     */
    private class StateStyle(
        var unplayedColor: Int,
        var playedColor: Int,
        var scrubberColor: Int,
        var barHeight: Int,
        var scrubberSize: Int,
        var cornerRadius: Int = 0,
        var isScrubberVisible: Boolean = true,
        var isVisible: Boolean = true,
        var thumb: Drawable? = null,
    )

    private val density = resources.displayMetrics.density
    /**
     * The defaults are a 2 dp bar with an 8 dp scrubber while playing and 4 dp with 12 dp while
     * paused; at density 3 the playing bar is 6 px tall.
     */
    private val playing = StateStyle(0x55FFFFFF, Color.WHITE, Color.WHITE, (2 * density).toInt(), (8 * density).toInt())
    private val paused = StateStyle(0x55FFFFFF, Color.WHITE, Color.WHITE, (4 * density).toInt(), (12 * density).toInt())
    /**
     * A copy-on-write set, so listeners can be added or removed while a scrub event is being
     * dispatched; adding the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<TimeBar.OnScrubListener>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bar = RectF()
    /**
     * Times are in milliseconds, as media3 passes them; a zero duration turns touch off and draws
     * no progress.
     */
    private var duration = 0L
    private var position = 0L
    private var bufferedPosition = 0L
    /**
     * True from a down until an up or cancel; while it is true, outside position updates are
     * blocked.
     */
    private var scrubbing = false

    var isPaused: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val current get() = if (isPaused) paused else playing

    fun setScrubberPlayingColor(color: Int) = update { playing.scrubberColor = color }
    fun setScrubberPausedColor(color: Int) = update { paused.scrubberColor = color }
    fun setUnplayedPlayingColor(color: Int) = update { playing.unplayedColor = color }
    fun setUnplayedPausedColor(color: Int) = update { paused.unplayedColor = color }
    fun setPlayedPaintPlayingColor(color: Int) = update { playing.playedColor = color }
    fun setPlayedPaintPausedColor(color: Int) = update { paused.playedColor = color }
    fun setBarPlayingHeight(height: Int) = update { playing.barHeight = height }
    fun setBarPausedHeight(height: Int) = update { paused.barHeight = height }
    fun setScrubberPlayingSize(size: Int) = update { playing.scrubberSize = size }
    fun setScrubberPausedSize(size: Int) = update { paused.scrubberSize = size }
    fun setPlayingScrubberIsVisible(visible: Boolean) = update { playing.isScrubberVisible = visible }
    fun setPausedScrubberIsVisible(visible: Boolean) = update { paused.isScrubberVisible = visible }
    fun setPlayingSeekbarIsVisible(visible: Boolean) = update { playing.isVisible = visible }
    fun setPausedSeekbarIsVisible(visible: Boolean) = update { paused.isVisible = visible }
    fun setSeekbarPlayingCornerRadius(radius: Int) = update { playing.cornerRadius = radius }
    fun setSeekbarPausedCornerRadius(radius: Int) = update { paused.cornerRadius = radius }
    fun setPlayingThumbImage(@DrawableRes resId: Int) = update { playing.thumb = ContextCompat.getDrawable(context, resId) }
    fun setPausedThumbImage(@DrawableRes resId: Int) = update { paused.thumb = ContextCompat.getDrawable(context, resId) }

    fun setBottomMargin(margin: Int) = updateMargins { it.bottomMargin = margin }
    fun setMarginStart(margin: Int) = updateMargins { it.marginStart = margin }
    fun setMarginEnd(margin: Int) = updateMargins { it.marginEnd = margin }

    fun addScrubListener(listener: TimeBar.OnScrubListener) = addListener(listener)
    fun removeScrubListener(listener: TimeBar.OnScrubListener) = removeListener(listener)

    /** Lays the bar out again within the given bounds, as for a style change. */
    fun updateBarBounds(left: Int, top: Int, right: Int, bottom: Int) {
        // Converts the given parent-relative bounds to this view's coordinates. For a view at left
        // 100 with padding 10, bounds from 100 to 500 give a bar from 10 to 390. The top is reset
        // to 0 and the height is bottom minus top.
        bar.set(
            (left - this.left + paddingLeft).toFloat(), 0f,
            (right - this.left - paddingRight).toFloat(), (bottom - top).toFloat(),
        )
        invalidate()
    }

    private inline fun update(block: () -> Unit) {
        block()
        invalidate()
    }

    /**
     * Does nothing if the view has no margin layout params; assigning layoutParams again requests
     * a new layout.
     */
    private inline fun updateMargins(block: (ViewGroup.MarginLayoutParams) -> Unit) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            block(it)
            layoutParams = it
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Keeps the bar inside the horizontal padding and at the full height; onDraw centres the
        // track vertically in it.
        bar.set(paddingLeft.toFloat(), 0f, (w - paddingRight).toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        val style = current
        // Nothing is drawn for a hidden state or before the view has a width.
        if (!style.isVisible || bar.width() <= 0) return
        val centerY = bar.centerY()
        val half = style.barHeight / 2f
        val radius = style.cornerRadius.toFloat()
        paint.color = style.unplayedColor
        canvas.drawRoundRect(bar.left, centerY - half, bar.right, centerY + half, radius, radius, paint)
        // Example: a bar from 10 to 390 at 30 s of 120 s puts playedX at 10 + 380 × 0.25 = 105.
        val playedX = bar.left + bar.width() * fraction()
        paint.color = style.playedColor
        canvas.drawRoundRect(bar.left, centerY - half, playedX, centerY + half, radius, radius, paint)
        if (!style.isScrubberVisible) return
        val size = style.scrubberSize
        val thumb = style.thumb
        if (thumb != null) {
            // Centres the thumb drawable on the played end, using size as both width and height;
            // size / 2 is integer division.
            thumb.setBounds((playedX - size / 2).toInt(), (centerY - size / 2).toInt(), (playedX + size / 2).toInt(), (centerY + size / 2).toInt())
            thumb.draw(canvas)
        } else {
            paint.color = style.scrubberColor
            canvas.drawCircle(playedX, centerY, size / 2f, paint)
        }
    }

    /**
     * The position is clamped to the duration, so the fraction stays between 0 and 1.
     */
    private fun fraction(): Float = if (duration <= 0) 0f else (position.coerceIn(0, duration).toFloat() / duration)

    /**
     * Touches outside the bar clamp to its ends, giving time 0 or the full duration.
     */
    private fun positionAt(x: Float): Long =
        if (bar.width() <= 0) 0 else (((x - bar.left) / bar.width()).coerceIn(0f, 1f) * duration).toLong()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false before a duration is known leaves the touch to the parent.
        if (!isEnabled || duration <= 0) return false
        val at = positionAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrubbing = true
                // Stops scrolling parents from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                position = at
                listeners.forEach { it.onScrubStart(this, at) }
            }
            MotionEvent.ACTION_MOVE -> if (scrubbing) {
                position = at
                listeners.forEach { it.onScrubMove(this, at) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrubbing) {
                scrubbing = false
                parent?.requestDisallowInterceptTouchEvent(false)
                position = at
                // The last argument tells listeners whether the scrub was cancelled.
                listeners.forEach { it.onScrubStop(this, at, event.actionMasked == MotionEvent.ACTION_CANCEL) }
            }
        }
        invalidate()
        return true
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        listeners.remove(listener)
    }

    override fun setKeyTimeIncrement(time: Long) {}

    override fun setKeyCountIncrement(count: Int) {}

    override fun setPosition(position: Long) {
        // Ignored during a drag, so the player's progress updates do not pull the scrubber away
        // from the finger.
        if (scrubbing) return
        this.position = position
        invalidate()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        this.bufferedPosition = bufferedPosition
    }

    override fun setDuration(duration: Long) {
        this.duration = duration
        invalidate()
    }

    override fun getPreferredUpdateDelay(): Long =
        if (bar.width() <= 0 || duration <= 0) Long.MAX_VALUE else (duration / bar.width()).toLong().coerceAtLeast(1)

    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {}
}
