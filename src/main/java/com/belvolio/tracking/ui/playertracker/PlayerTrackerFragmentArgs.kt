/*
 * Reads the required selectedPlayer navigation argument out of a Bundle and wraps it in a NavArgs
 * holder. fromBundle either returns a holder with a non-null Player or throws. It throws
 * IllegalArgumentException when the key is absent or maps to null, and
 * UnsupportedOperationException when Player is neither Parcelable nor Serializable.
 */
package com.belvolio.tracking.ui.playertracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvolio.tracking.models.Player
import java.io.Serializable

data class PlayerTrackerFragmentArgs(
    val selectedPlayer: Player
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerTrackerFragmentArgs {
            // The class loader is set first so that a Parcelable Player can be unparcelled by the
            // lookup below.
            bundle.setClassLoader(PlayerTrackerFragmentArgs::class.java.classLoader)
            val __selectedPlayer : Player?
            if (bundle.containsKey("selectedPlayer")) {
                // This check runs on Player's class at runtime before the value is read, so the
                // cast is only attempted for types a Bundle can store.
                if (Parcelable::class.java.isAssignableFrom(Player::class.java) ||
                        Serializable::class.java.isAssignableFrom(Player::class.java)) {
                    __selectedPlayer = bundle.get("selectedPlayer") as Player?
                } else {
                    throw UnsupportedOperationException(Player::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectedPlayer == null) {
                    throw IllegalArgumentException("Argument \"selectedPlayer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedPlayer\" is missing and does not have an android:defaultValue")
            }
            return PlayerTrackerFragmentArgs(__selectedPlayer)
        }
    }
}
