package com.ixsafen.blazesdk.delegates

import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Callback Delegate interface for receiving player in container events.
 */
public interface BlazePlayerInContainerDelegate : BlazePlayerSourceDelegate {

    /**
     * Called when the player in container starts the data load procedure.
     * @param playerType The BlazePlayerType.
     * @param sourceId The entry point source identifier.
     */
    public override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {}

    /**
     * Called when the player in container finishes the data load procedure.
     * @param playerType The BlazePlayerType.
     * @param sourceId The entry point source identifier.
     * @param itemsCount The number of items that were successfully loaded.
     * @param result The result of the asynchronous operation.
     */
    public override fun onDataLoadComplete(
        playerType: BlazePlayerType,
        sourceId: String?,
        itemsCount: Int,
        result: BlazeResult<Unit>
    ) {
    }

    /**
     * Called when the player in container UI is displayed.
     * @param playerType The BlazePlayerType.
     * @param sourceId The entry point source identifier.
     */
    public override fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?) {}

    /**
     * Called when the player in container UI is dismissed.
     * @param playerType The BlazePlayerType.
     * @param sourceId The entry point source identifier.
     */
    public override fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?) {}

    /**
     * Called when a player event is triggered.
     * @param playerType The BlazePlayerType.
     * @param sourceId The entry point source identifier.
     * @param event The player event.
     */
    public override fun onPlayerEventTriggered(
        playerType: BlazePlayerType,
        sourceId: String?,
        event: BlazePlayerEvent,
    ) {
    }

    /**
     * Called when a Call to action button is clicked.
     * @param playerType The BlazePlayerType.
     * @param sourceId The entry point source identifier.
     * @param actionType The CTA action type string.
     * @param actionParam The CTA action param string.
     * @return true in case your Android App handles the CTA action, false otherwise.
     */
    public override fun onTriggerCTA(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionType: String,
        actionParam: String,
    ): Boolean = false

    /**
     * Called when a link in the player body text is clicked.
     * @param actionParam The link action param string.
     * @param playerType The BlazePlayerType.
     * @param sourceId The entry point source identifier.
     * @return BlazeLinkActionHandleType in case your Android App handles Link action, BlazeLinkActionHandleType.DEEPLINK otherwise.
     */
    public override fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String,
    ): BlazeLinkActionHandleType = BlazeLinkActionHandleType.DEEPLINK
}
