/*
 * Adapts a four-argument function call into the delegate's onDataLoadComplete callback, passing
 * player type, id, page count and result through unchanged. When the delegate is null, each call
 * does nothing.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class DataLoadCompleteReference(
    private val delegate: BlazePlayerSourceDelegate?
) : Function4<BlazePlayerType, String?, Int, BlazeResult<Unit>, Unit> {

    override fun invoke(
        type: BlazePlayerType,
        id: String?,
        amountOfPages: Int,
        result: BlazeResult<Unit>
    ) {
        delegate?.onDataLoadComplete(
            type,
            id,
            amountOfPages,
            result
        )
    }

}
