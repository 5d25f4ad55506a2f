/*
 * Wraps a nullable player source delegate as a two-argument function that forwards player type and
 * source id to onDataLoadStarted, and does nothing when the delegate is null.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

internal class DataLoadStartedReference(
    private val receiver: BlazePlayerSourceDelegate?,
) : Function2<BlazePlayerType, String?, Unit> {

    override fun invoke(playerType: BlazePlayerType, sourceId: String?) {
        receiver?.onDataLoadStarted(playerType, sourceId)
    }
}
