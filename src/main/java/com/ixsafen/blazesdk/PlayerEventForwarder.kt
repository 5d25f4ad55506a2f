/*
 * A function object that passes the player type, widget id and event to the delegate; when the
 * delegate is null, each event is dropped without notice.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

internal class PlayerEventForwarder(private val delegate: BlazePlayerSourceDelegate?) :
    (BlazePlayerType, String?, BlazePlayerEvent) -> Unit {

    override fun invoke(type: BlazePlayerType, widgetId: String?, event: BlazePlayerEvent) {
        delegate?.onPlayerEventTriggered(type, widgetId, event)
    }
}
