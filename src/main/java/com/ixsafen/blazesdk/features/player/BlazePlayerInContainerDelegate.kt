package com.ixsafen.blazesdk.features.player

import com.ixsafen.blazesdk.core.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType

/**
 * A delegate interface that allows you to respond to various player events.
 * All callbacks have empty default implementations.
 */
public interface BlazePlayerInContainerDelegate : BlazePlayerSourceDelegate {
    /**
     * Called when data load is started
     */
    override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {}

    /**
     * Called when data load is completed
     */
    override fun onDataLoadComplete(playerType: BlazePlayerType, sourceId: String?, itemsCount: Int, result: BlazeResult<Unit>) {}

    /**
     * Called when BlazePlayer items are appearing
     */
    override fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?) {}

    /**
     * Called when BlazePlayer items are dismissing
     */
    override fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?) {}

    /**
     * Called when user triggers any CTA button, returns Boolean value. Returns false by default.
     */
    override fun onTriggerCTA(playerType: BlazePlayerType, sourceId: String?, actionType: String, actionParam: String): Boolean { return false }

    /**
     * Called when user triggers any text link, returns BlazeLinkActionHandleType enum type value. Returns DEEPLINK by default.
     */
    override fun onTriggerPlayerBodyTextLink(playerType: BlazePlayerType, sourceId: String?, actionParam: String): BlazeLinkActionHandleType {
        // Returning DEEPLINK hands the link to the SDK's deeplink handling; override this only to
        // route links differently, since every implementer that doesn't override it gets this
        // result.
        return BlazeLinkActionHandleType.DEEPLINK
    }
}
