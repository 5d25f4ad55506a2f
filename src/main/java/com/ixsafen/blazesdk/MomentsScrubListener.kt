/*
 * Drives the moments player while the user drags the time bar. Starting a scrub marks the player
 * live, seeks, and calls updatePlayState with false. Moving only seeks. Stopping seeks again,
 * clears the live flag and calls updatePlayState with true. Each callback reaches the player
 * through the holder's listener, and the seek is wrapped in its own catchAndLogUnit so that a
 * failed seek does not skip the state update that follows it.
 */
package com.ixsafen.blazesdk

import androidx.media3.ui.TimeBar
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class MomentsScrubListener(
    private val holder: MomentsPlayerViewHolder
) : TimeBar.OnScrubListener {

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        // holder.listener must be a MomentsPlayerFragment, otherwise this cast throws before the catching
        // wrapper is reached.
        val controller = holder.listener as MomentsPlayerFragment
        catchAndLogUnit {
            val currentPlayer = controller.playerViewModel
            currentPlayer.isLive = true
            catchAndLogUnit {
                // A null holder or player skips only the seek; the play state is still updated.
                currentPlayer.playerHolder?.player?.seekTo(position)
            }
            currentPlayer.updatePlayState(false)
        }
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        val controller = holder.listener as MomentsPlayerFragment
        catchAndLogUnit {
            val currentPlayer = controller.playerViewModel
            // Without a player holder, this return leaves onScrubMove and the move does nothing.
            val playerHolder = currentPlayer.playerHolder ?: return
            catchAndLogUnit {
                playerHolder.player.seekTo(position)
            }
        }
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        val controller = holder.listener as MomentsPlayerFragment
        catchAndLogUnit {
            val currentPlayer = controller.playerViewModel
            // The flag is cleared whether or not the scrub was canceled.
            currentPlayer.isLive = false
            catchAndLogUnit {
                currentPlayer.playerHolder?.player?.seekTo(position)
            }

            currentPlayer.updatePlayState(true)
        }
    }
}
