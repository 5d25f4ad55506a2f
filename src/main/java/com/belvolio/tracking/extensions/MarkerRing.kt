/*
 * Formats doubles into decimal strings and places a marker's player point onto a ring view. The
 * ring work runs through the view's post queue, so layout size is read there.
 */
package com.belvolio.tracking.extensions

import com.belvolio.tracking.ui.markers.Marker
import com.belvolio.tracking.ui.views.PlayerMarkerView
import com.belvolio.tracking.ui.views.PlayerPlaysRingView
import java.math.BigDecimal
import java.math.RoundingMode

fun Double.formatNumber(scale: Int = 2, stripZeros: Boolean = false): String {
  // The value is built from its decimal string form, so 0.1 stays 0.1. UP rounds away from zero:
  // 2.501 at scale 2 gives 2.51, and -1.231 gives -1.24.
  val roundedNumber: BigDecimal = BigDecimal(toString()).setScale(scale, RoundingMode.UP)
  return if (stripZeros) {
    // With stripZeros, 2.5 at scale 2 yields "2.5" rather than "2.50".
    roundedNumber.stripTrailingZeros().toPlainString()
  } else {
    roundedNumber.toPlainString()
  }
}

fun Marker.updatePositionOnRing(playerRingView: PlayerPlaysRingView) {
  val startLocation = marker.locationX
  val endLocation = marker.locationY
  // Nothing is drawn unless both coordinates are present.
  if ((startLocation != null) && (endLocation != null)) {
    // Posting defers the work until the view has been laid out, so width and height are measured
    // rather than zero.
    playerRingView.post {
      playerRingView.setPlayerMarker(
        marker.markerId,
        PlayerMarkerView.mapper.toViewPoint(
          startLocation,
          endLocation,
          playerRingView.width - playerRingView.paddingStart - playerRingView.paddingEnd,
          playerRingView.height - playerRingView.paddingBottom - playerRingView.paddingTop
        ),
        markerColor,
        markerTextColor,
        marker.shotAssisterId ?: ""
      )
      // Team logos are set on every marker update, after the marker itself.
      playerRingView.setTeamLogos(leftTeamLogoUrl, rightTeamLogoUrl)
    }
  }

}
