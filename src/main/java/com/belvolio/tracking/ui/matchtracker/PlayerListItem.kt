/*
 * Pairs a player with penalty state and a selection flag changed in place.
 */
package com.belvolio.tracking.ui.matchtracker

import com.belvolio.tracking.models.Player

class PlayerListItem(
    val player: Player,
    val isPenalty: Boolean
) {
    var isSelected: Boolean = false
}
