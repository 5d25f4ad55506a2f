/*
 * Delays the dp-to-pixel conversion until it is invoked, using BlazeSDK's application, which must
 * be non-null by then.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

private class BlazeDpToPixelsLambda(
    private val dp: BlazeDp,
) : () -> Int {
    override fun invoke(): Int = BlazeSDK.application!!.dpToPx(dp.value)
}
