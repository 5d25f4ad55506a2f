/*
 * Adapts a three-argument function to the player source delegate. It forwards the player type,
 * source id and link to its body-text link callback, and returns null when there is no delegate.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType

internal class OnTriggerBodyTextLinkHandler(private val delegate: BlazePlayerSourceDelegate?) : Function3<BlazePlayerType, String?, String, BlazeLinkActionHandleType?> {
    public override fun invoke(playerType: BlazePlayerType, sourceId: String?, link: String): BlazeLinkActionHandleType? {
        return delegate?.onTriggerPlayerBodyTextLink(playerType, sourceId, link)
    }
}
