/*
 * Draws the rink background with two team logos. The left icon URL goes to the first logo view and
 * the right one to the second, each loaded through the loadImage extension. setLogoRotation gives
 * both logos the same rotation in degrees.
 */
package com.belvolio.tracking.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolio.tracking.adapters.loadImage
import com.belvolio.tracking.binding.ViewBackgroundRingBinding

class RingBackgroundView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
) : ConstraintLayout(context,attrs, defStyleAttr)
{
    private val binding: ViewBackgroundRingBinding

    init
    {
        val inflater = LayoutInflater.from(context)
        binding = ViewBackgroundRingBinding.inflate(inflater, this)
    }

    fun setLeftTeamIcon(url: String)
    {
        binding.firstTeamLogo.loadImage(url)
    }

    fun setLogoRotation(rotation: Float)
    {
        binding.firstTeamLogo.rotation=rotation
        binding.secondTeamLogo.rotation=rotation
    }

    fun setRightTeamIcon(url:String)
    {
        binding.secondTeamLogo.loadImage(url)
    }

}
