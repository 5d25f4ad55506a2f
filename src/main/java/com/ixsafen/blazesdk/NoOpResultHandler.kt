/*
 * A result callback that accepts any BlazeResult and does nothing.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal object NoOpResultHandler : Function1<BlazeResult<*>, Unit> {
        override fun invoke(p1: BlazeResult<*>) {}
    }
