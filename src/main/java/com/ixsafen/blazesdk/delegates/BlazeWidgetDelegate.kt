package com.ixsafen.blazesdk.delegates

import androidx.annotation.MainThread
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Interface for receiving widget delegate events.
 * Inherits from [BlazePlayerSourceDelegate], providing the core methods needed to handle player source actions and events.
 */
public interface BlazeWidgetDelegate : BlazePlayerSourceDelegate {

    /**
     * Called when the player source starts the data loading procedure.
     *
     * @param playerType The type of the Blaze player source.
     * @param sourceId The identifier for the entry point source.
     */
    @MainThread
    public override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {}

    /**
     * Called when the player source finishes the data loading procedure.
     *
     * @param playerType The type of the Blaze player source.
     * @param sourceId The identifier for the entry point source.
     * @param itemsCount The number of successfully loaded items.
     * @param result The result of the asynchronous data loading operation, either success or error.
     */
    @MainThread
    public override fun onDataLoadComplete(
        playerType: BlazePlayerType,
        sourceId: String?,
        itemsCount: Int,
        result: BlazeResult<Unit>
    ) {
    }

    /**
     * Called when the player UI is displayed.
     *
     * @param playerType The type of the Blaze player source.
     * @param sourceId The identifier for the entry point source.
     */
    @MainThread
    public override fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?) {}

    /**
     * Called when the player UI is dismissed.
     *
     * @param playerType The type of the Blaze player source.
     * @param sourceId The identifier for the entry point source.
     */
    @MainThread
    public override fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?) {}

    /**
     * Called when a player event occurs.
     *
     * @param playerType The type of the Blaze player source.
     * @param sourceId The identifier for the entry point source.
     * @param event The player event that occurred.
     */
    @MainThread
    public override fun onPlayerEventTriggered(
        playerType: BlazePlayerType,
        sourceId: String?,
        event: BlazePlayerEvent
    ) {
    }

    /**
     * Called when an item in the widget is clicked.
     *
     * @param sourceId The identifier associated with the source.
     * @param itemId The identifier of the clicked item.
     * @param itemTitle The title of the clicked item.
     */
    @MainThread
    public fun onItemClicked(sourceId: String?, itemId: String, itemTitle: String) {}

    /**
     * Called when a Call to action button is clicked.
     *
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
        actionParam: String
    ): Boolean = false

    /**
     * Called when a link in the player body text is clicked.
     *
     * @param playerType The BlazePlayerType.
     * @param sourceId The entry point source identifier.
     * @param actionParam The link action param string.
     * @return BlazeLinkActionHandleType in case your Android App handles Link action, BlazeLinkActionHandleType.DEEPLINK otherwise.
     */
    public override fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String
    ): BlazeLinkActionHandleType = BlazeLinkActionHandleType.DEEPLINK
}
