/*
 * Holds a PlayerTrackingRepository and exposes a selectPlayer entry point that takes a Player.
 */
package com.belvolio.tracking.ui.playertracker

import androidx.lifecycle.ViewModel
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.repository.PlayerTrackingRepository

class PlayerSelectionViewModel constructor(private val playerRepository: PlayerTrackingRepository) :
    ViewModel() {

    fun selectPlayer(player: Player) {
    }
}
