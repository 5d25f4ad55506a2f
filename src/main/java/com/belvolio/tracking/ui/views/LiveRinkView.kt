/*
 * Draws one marker per tracked entity over a rink layout and keeps the markers in step with
 * incoming tracking packets. Markers are kept in a map keyed by entity id. updateEntity moves an
 * existing marker or, on first sight, creates a numbered player marker in team colours or a puck
 * marker. Callers prune the map with removeOffIcePlayers, empty it with clearEntityViews, and
 * drive the loading text through the LoadingIndicator wrapper; detaching from the window stops
 * loading and removes every marker.
 */
package com.belvolio.tracking.ui.views

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.RingMatchBinding as ViewRingMatchBinding
import com.belvolio.tracking.models.EntityIdHolder
import com.belvolio.tracking.models.GamePlayerTracking
import com.belvolio.tracking.models.Identifiable
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.ui.views.loading.LoadingIndicator
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * LiveRinkView
 * handles display of GamePlayerTracking coordinates to show on rink
 */
class LiveRinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every marker added to the layout is registered here under its entity id, and removal must
     * update both this map and the view hierarchy, or stale markers stay on screen or keep
     * receiving moves.
     */
    private val entityViews = HashMap<String, PlayerMarkerView>()
    val binding = ViewRingMatchBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Created on the first start or stop call and wraps binding.rinkLoadingText, the same text
     * view that showNoPlayers and setIntermissionState rewrite.
     */
    private val loadingHandler by lazy { LoadingIndicator(binding.rinkLoadingText) }

    private fun addPuckView(entityId: String, marker: GamePlayerTracking, position: Point) {
        PlayerMarkerView(context).apply {

            // Puck markers clear the number text and show only the puck circle background.
            binding.playerNumberText.text = ""
            setBackgroundResource(R.drawable.puck_circle)
            elevation = context.resources.getDimension(R.dimen.puck_elevation)

            val w = resources.getDimensionPixelOffset(R.dimen.puck_position_circle_size)
            val h = resources.getDimensionPixelOffset(R.dimen.puck_position_circle_size)

            // Width and height come from the same dimension, so the puck marker is square; player
            // markers below follow the same pattern with their own size.
            val lp = LayoutParams(w, h)
            moveTo(position, marker)
            this@LiveRinkView.addView(this, lp)

            entityViews[entityId] = this


        }

    }

    private fun addPlayerView(
        playerId: String,
        marker: GamePlayerTracking,
        playerPosition: Point,
        playerNumber: String,
        ringColor: Int,
        numberColor: Int
    ) {

        PlayerMarkerView(context).apply {

            // The number and both colours come from the Player and its team, as passed in by
            // updateEntity.
            this.setPlayerNumber(
                playerNumber,
                ringColor,
                numberColor
            )


            val w = resources.getDimensionPixelOffset(R.dimen.player_position_circle_size)
            val h = resources.getDimensionPixelOffset(R.dimen.player_position_circle_size)
            val lp = LayoutParams(w, h)
            moveTo(playerPosition, marker)
            this@LiveRinkView.addView(this, lp)
            entityViews[playerId] = this


        }

    }

    /**
     * runLoading
     * Run the loading indicator for the rink
     */
    suspend fun runLoading(coroutineScope: CoroutineScope) {
        loadingHandler.start(coroutineScope)
    }

    fun clearEntityViews() {
        entityViews.values.forEach {
            removeView(it)
        }
        entityViews.clear()
    }


    /**
     * updateEntity
     * update rink view with player location
     *
     * @param marker - live tracking coordinate packet
     */
    fun updateEntity(
        entity: Identifiable,
        marker: GamePlayerTracking,
        updatedPosition: Point
    ) {

        // The lookup by entityId decides the case: a known id moves its marker; an unknown Player
        // gets a numbered marker, an unknown EntityIdHolder gets a puck marker, and any other
        // Identifiable is ignored and never appears on the rink.
        entityViews[entity.entityId]?.let {
            it.moveTo(updatedPosition, marker)
        } ?: run {
            when (entity) {
                is Player -> addPlayerView(
                    entity.entityId,
                    marker,
                    updatedPosition,
                    entity.number,
                    entity.team.tonightColor,
                    entity.team.tonightTextColor
                )
                is EntityIdHolder -> addPuckView(entity.entityId, marker, updatedPosition)
            }
        }
    }


    fun selectPlayer(playerId: String) {
        Timber.d("rinkView#selectPlayer with id = $playerId")
        // Unknown ids are ignored, so selecting a player before their first update leaves nothing
        // marked.
        entityViews[playerId]?.applySelection(true)
    }

    /**
     * Any marker whose key is missing from onIcePlayers is removed, the puck's marker included
     * unless its id is in the set.
     */
    fun removeOffIcePlayers(onIcePlayers: Set<String>) {
        //figure out the who has left ice
        val iterator = entityViews.iterator()
        // The explicit iterator allows removing entries while walking the map; removing through
        // entityViews inside a for-each loop would throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (!onIcePlayers.contains(entry.key)) {
                //remove player map
                Timber.d("Player left ice %s", entry.key)
                iterator.remove()
                removeView(entry.value)
            }
        }
    }

    fun showNoPlayers() {
        hideLoading()
        // hideLoading runs first, and the same text view then shows the no-players message.
        binding.rinkLoadingText.text = context.getString(R.string.no_players_to_show)
        binding.rinkLoadingText.visibility = View.VISIBLE
    }

    fun unselectPlayer(playerId: String) {
        Timber.d("rinkView#unSelectPlayer with id = $playerId")
        entityViews[playerId]?.applySelection(false)
    }

    /**
     * hideLoading
     * hide the loading indicator for the rink
     */
    fun hideLoading() {
        loadingHandler.stop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Markers are not kept across a detach; after reattaching, the map is empty, so the next
        // updateEntity for each id creates a fresh marker.
        hideLoading()
        clearEntityViews()
    }

    fun setIntermissionState(isIntermission: Boolean) {
        // Entering intermission drops every marker and shows the no-players message; leaving it
        // puts the loading string back in the text view but hides the view.
        if (isIntermission) {
            clearEntityViews()
            showNoPlayers()
        } else {
            binding.rinkLoadingText.text = context.getString(R.string.rink_loading)
            binding.rinkLoadingText.visibility = View.GONE
        }
    }
}
