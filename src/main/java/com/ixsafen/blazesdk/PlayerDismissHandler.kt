/*
 * Adapts the player-dismiss callback into a two-argument function that forwards the type and JSON
 * to the delegate. It does nothing when the delegate is null.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

internal class PlayerDismissHandler(private val delegate: BlazePlayerSourceDelegate?) : Function2<BlazePlayerType, String?, Unit> {

    override fun invoke(type: BlazePlayerType, json: String?) {
        delegate?.onPlayerDidDismiss(type, json)
    }
}
