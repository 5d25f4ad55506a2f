/*
 * Wraps an item callback so that each call is passed to BlazeSDK.dispatchOnMain instead of running
 * directly.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK

internal class DispatchOnMainLambda(
    private val store: PlayerPlaceholderModel,
    private val callback: (BlazePlayableItem) -> Unit,
) : (BlazePlayableItem) -> Unit {
    
    override fun invoke(item: BlazePlayableItem) {
        // The block captures store, item and callback and hands them unchanged to setCurrentItem.
        BlazeSDK.dispatchOnMain(
            function = { setCurrentItem(store, item, callback) }
        )
    }
}
