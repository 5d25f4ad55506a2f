package com.belvolio.tracking.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.RingPlayerBinding as ViewRingPlayerBinding
import com.belvolio.tracking.models.GamePlayerTracking
import kotlin.math.max

/**
 * A circular view that represent the player inside the play ring.
 */
class PlayerMarkerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    companion object mapper{

        // Maps tracking coordinates (x in -100..100, y in -42.5..42.5) to view pixels
        fun toViewPoint(trackingX:Double, trackingY:Double, viewWidth:Int, viewHeight:Int): Point
        {
            return Point(
                ((trackingX - -100.0) / 200.0 * viewWidth).toInt(),
                ((trackingY - -42.5) / 85.0 * viewHeight).toInt()
            )
        }
    }

    init {
        setBackgroundResource(R.drawable.player_home_circle)
    }

    /**
     * Inflated after init, so the background set there is already in place.
     */
    val binding: ViewRingPlayerBinding = ViewRingPlayerBinding.inflate(LayoutInflater.from(context), this)
    private var marker: GamePlayerTracking? = null

    private var moveAnimator: Animator? = null
    private val interpolator  = LinearInterpolator()

    fun moveTo(rawLocation: Point, marker: GamePlayerTracking)
    {
        // Transform the location so that the point specified refer to the position of the view. In this
        // implementation, rawPoint coordinates refer to the center of view (and not to the top/left)
        val location = Point(rawLocation.x-this.width/2, rawLocation.y-this.height/2)
        // Compared by identity, so an equal but distinct object still triggers a move.
        if (this.marker === marker) {  // no need to move
            return
        }
        // The first marker jumps straight to its position with no animation.
        if (this.marker == null) {  // initial setup - no animation
            translationX = location.x.toFloat()
            translationY = location.y.toFloat()
        } else {  // animated move to new location
            // Duration is twice the timestamp gap, clamped at 0 so out-of-order data never gives a
            // negative duration; a 50 gap gives 100.
            val animationDuration =  max(0L, marker.timestamp - this.marker!!.timestamp) * 2
            // Starting from the current translation lets a move begin where a cancelled one
            // stopped.
            val animX: Animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, translationX, location.x.toFloat()).apply {
                duration = animationDuration
                interpolator = this@PlayerMarkerView.interpolator
            }
            val animY = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, translationY, location.y.toFloat()).apply {
                duration = animationDuration
                interpolator = this@PlayerMarkerView.interpolator
            }
            // The previous animation is cancelled so two sets never fight over the translation.
            moveAnimator?.cancel()
            moveAnimator = AnimatorSet().apply {
                playTogether(animX, animY)
                start()
            }
        }
        this.marker = marker

    }

    /**
     * Sets the player number inside the circle
     * @param playerNum Player number
     */
    fun setPlayerNumber(playerNum: String, ringColor: Int, numberColor: Int)
    {
        binding.playerNumberText.text = playerNum
        binding.playerNumberText.setTextColor(numberColor)
        // The background is reset before tinting so the tint applies to the circle drawable.
        setBackgroundResource(R.drawable.player_home_circle)
        backgroundTintList = ColorStateList.valueOf(ringColor)
    }

    // Shows the number in black when selected, white otherwise
    fun applySelection(isSelected: Boolean) {
        // This replaces the colour from setPlayerNumber until it is called again.
        binding.playerNumberText.setTextColor(ContextCompat.getColor(
            context,
            if (isSelected) android.R.color.black else android.R.color.white))
    }
}
