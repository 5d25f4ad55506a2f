/*
 * Carries the one required isPlayerPlays flag for the marker filter screen as navigation
 * arguments. fromBundle reads the flag back from a Bundle and throws IllegalArgumentException when
 * the key is absent, because the argument has no default value.
 */
package com.belvolio.tracking.ui.markers

import android.os.Bundle
import androidx.navigation.NavArgs

data class MarkerFilterFragmentArgs(
  val isPlayerPlays: Boolean,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MarkerFilterFragmentArgs {
      bundle.setClassLoader(MarkerFilterFragmentArgs::class.java.classLoader)
      val __isPlayerPlays : Boolean
      if (bundle.containsKey("isPlayerPlays")) {
        __isPlayerPlays = bundle.getBoolean("isPlayerPlays")
      } else {
        throw IllegalArgumentException("Required argument \"isPlayerPlays\" is missing and does not have an android:defaultValue")
      }
      return MarkerFilterFragmentArgs(__isPlayerPlays)
    }
  }
}
