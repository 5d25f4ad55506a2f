/*
 * Adapts an optional BlazePlayerSourceDelegate into a two-argument function that forwards the
 * player type and source id to onPlayerDidAppear; with a null delegate, each call does nothing.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

internal class PlayerDidAppearReference(
  private val delegate: BlazePlayerSourceDelegate?,
) : Function2<BlazePlayerType, String?, Unit> {
  override fun invoke(playerType: BlazePlayerType, sourceId: String?) {
    delegate?.onPlayerDidAppear(playerType, sourceId)
  }
}
