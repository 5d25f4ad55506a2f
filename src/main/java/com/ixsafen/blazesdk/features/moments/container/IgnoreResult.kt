/*
 * A callback that accepts any BlazeResult and does nothing with it.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.shared.results.BlazeResult

object IgnoreResult : Function1<BlazeResult<*>, Unit> {
    override fun invoke(result: BlazeResult<*>) {
        return
    }
}
