/*
 * Builds the NavDirections that the tracker screens navigate with. The companion hands out two
 * kinds: a player-tracker action that carries the chosen Player as the "selectedPlayer" argument,
 * and an action with no arguments that goes to the credits screen. Several differently named
 * factory methods all return that credits action.
 */
package com.belvolio.tracking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvolio.tracking.models.Player
import java.io.Serializable

class TrackerNavDirections {
    companion object NavDirectionsFactory {
        fun toPlayerTracker(selectedPlayer: Player): NavDirections =
            PlayerTrackerAction(selectedPlayer)


        fun toCreditsScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_credits_screen)

        /**
         * Same result as toPlayerTracker, under a second name.
         */
        fun playerDetail(selectedPlayer: Player): NavDirections = toPlayerTracker(selectedPlayer)

        // The footer link of each screen opens the credits.
        fun toMatchTracker(): NavDirections = toCreditsScreen()
        fun toMatchLiveTracker(): NavDirections = toCreditsScreen()
        fun action(): NavDirections = toCreditsScreen()
        fun loadMlseSite(): NavDirections = toCreditsScreen()
        fun navigationActions(): NavDirections = toCreditsScreen()
        fun toWebView(): NavDirections = toCreditsScreen()

    }


    private class PlayerTrackerAction(
        private val player: Player

    ) : NavDirections {
        override val actionId: Int = R.id.action_gloabl_player_tracker_screen

        /**
         * The Bundle is rebuilt on every read. Parcelable is checked before Serializable, so a
         * Player implementing both is stored as Parcelable, and one implementing neither makes
         * reading arguments throw.
         */
        override val arguments: Bundle get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(Player::class.java) -> putParcelable(
                    "selectedPlayer",
                    player

                )
                Serializable::class.java.isAssignableFrom(Player::class.java) -> putSerializable(
                    "selectedPlayer",
                    player as Serializable
                )
                else -> throw UnsupportedOperationException(
                    Player::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }


        override fun hashCode(): Int =
            player.hashCode()

        /**
         * Equality and hashCode depend only on the player, so two actions for equal players count
         * as the same navigation.
         */
        override fun equals(other: Any?): Boolean =
            if (this === other) true else other is PlayerTrackerAction &&
                    player == other.player

        override fun toString(): String =
            "ActionGloablPlayerTrackerScreen(selectedPlayer=$player)"
    }
}
