/*
 * Shows a player's number and action-shot image in a header whose layout is inflated and attached
 * to this FrameLayout at construction.
 */
package com.belvolio.tracking.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belvolio.tracking.binding.ViewHeaderPlayerBinding
import com.belvolio.tracking.adapters.loadImage
import com.belvolio.tracking.models.Player

/**
 * PlayerHeaderView
 * Class to present player action shot and number
 */
class PlayerHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewHeaderPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Each call overwrites the previous number and starts loading the new action shot through the
     * loadImage extension.
     */
    fun setPlayer(player: Player) {
        binding.playerNumber.text = player.number
        binding.imageViewPlayer.loadImage(player.actionShot)
    }
}
