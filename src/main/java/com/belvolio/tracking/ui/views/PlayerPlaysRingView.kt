/*
 * Shows at most one player marker on a rink, with a status text that prompts for a play.
 * showLoading switches that text to a loading message and starts the indicator, and placing a
 * marker hides it. setPlayerMarker swaps the marker through removeMarker and addPlayerMarker
 * unless the same marker id is already shown. resetToSelectPrompt stops the indicator and shows
 * the prompt again but leaves any marker in place.
 */
package com.belvolio.tracking.ui.views

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.RingMatchBinding as ViewRingMatchBinding
import com.belvolio.tracking.ui.views.loading.LoadingIndicator
import kotlinx.coroutines.CoroutineScope

class PlayerPlaysRingView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewRingMatchBinding.inflate(LayoutInflater.from(context), this)


    // Created on first use, so the indicator only exists once showLoading or resetToSelectPrompt
    // touches it.
    private val loadingHandler by lazy { LoadingIndicator(binding.rinkLoadingText) }

    private var markerView: PlayerMarkerView? = null

    private var currentMarkerId: String? = null

    init {
        binding.rinkLoadingText.text = context.getString(R.string.select_play)
    }

    private fun removeMarker(){
        markerView?.let{ removeView(it)}
        markerView = null
    }

    private fun addPlayerMarker(playerPosition: Point, playerNumber: String, markerColor: Int, markerTextColor: Int): PlayerMarkerView
    {
        val marker = PlayerMarkerView(context).apply {
            // The view id comes from the position, so a point (120, 80) gets id 200; the connect
            // calls below refer to the marker by this id.
            id = playerPosition.x + playerPosition.y
            setPlayerNumber(playerNumber, markerColor, markerTextColor)
        }

        val markerSize = resources.getDimensionPixelOffset(R.dimen.player_position_circle_size)

        // Create layout params
        LayoutParams(markerSize, markerSize).apply {
            // Subtracting half the size makes the given point the marker's centre: with a 40 px
            // marker at (120, 80), the margins are 100 and 60.
            leftMargin = playerPosition.x - markerSize / 2
            topMargin = playerPosition.y - markerSize / 2
        }.also { params ->
            addView(marker, params)
        }
        // Add constraints to parent
        ConstraintSet().apply {
            // Cloning this layout's current constraints before adding the two connections means
            // applyTo keeps the constraints of the views already present.
            clone(this@PlayerPlaysRingView)
            connect(marker.id, ConstraintSet.TOP, this@PlayerPlaysRingView.id, ConstraintSet.TOP)
            connect(marker.id, ConstraintSet.START, this@PlayerPlaysRingView.id, ConstraintSet.START)
            applyTo(this@PlayerPlaysRingView)
        }

        return marker
    }

    suspend fun showLoading(coroutineScope: CoroutineScope)
    {
        binding.rinkLoadingText.text = context.getString(R.string.rink_loading)
        loadingHandler.start(coroutineScope)
    }

    fun setPlayerMarker(markerId: String, playerPosition: Point, markerColor: Int, markerTextColor: Int, playerNumber: String)
    {
        // Ids are compared by value, so repeating a call for the shown marker leaves the view
        // untouched.
        if(currentMarkerId==markerId)
            return

        removeMarker()
        currentMarkerId=markerId
        markerView = addPlayerMarker(playerPosition, playerNumber, markerColor, markerTextColor)
        binding.rinkLoadingText.visibility = GONE
    }

    fun setTeamLogos(leftTeamLogoUrl: String, rightTeamLogoUrl: String)
    {
        binding.rinkBackground.setLeftTeamIcon(leftTeamLogoUrl)
        binding.rinkBackground.setRightTeamIcon(rightTeamLogoUrl)
    }

    fun resetToSelectPrompt()
    {
        loadingHandler.stop()
        with(binding.rinkLoadingText)
        {
            text = context.getString(R.string.select_play)
            visibility = VISIBLE
        }
    }
}
