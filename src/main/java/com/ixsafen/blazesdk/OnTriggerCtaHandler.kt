/*
 * Wraps the source delegate in the four-argument callback that a player calls when a call to
 * action fires, and returns whether the app handled it.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

/**
 * Asks the delegate whether the app handles a call to action itself; without a delegate the SDK handles it.
 */
internal class OnTriggerCtaHandler(private val delegate: BlazePlayerSourceDelegate?) :
    (BlazePlayerType, String?, String, String) -> Boolean {
    /**
     * With no delegate, the elvis operator gives false.
     */
    override fun invoke(type: BlazePlayerType, sourceId: String?, actionType: String, actionParam: String) =
        delegate?.onTriggerCTA(type, sourceId, actionType, actionParam) ?: false
}
