/*
 * A moments session metadata callback that ignores every result it receives.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal object NoOpResultHandler2 : (BlazeResult<MomentsSessionMetadata?>) -> Unit {
    override fun invoke(result: BlazeResult<MomentsSessionMetadata?>) = Unit
}
