package com.ixsafen.blazesdk.core.delegates

import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType

/**
 * Interface defining lifecycle and interaction events for a Blaze Player Entry Point.
 * Implementations of this interface can be used to track user interactions.
 *
 */
public interface BlazePlayerEntryPointDelegate : BlazePlayerSourceDelegate {

    /**
     * Called when loading of the data starts.
     *
     * @param playerType Type of the Blaze player.
     * @param sourceId ID of the source, providing context to the event.
     */
    override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {
        // no impl
    }

    /**
     * Called after the list of stories is successfully loaded or if there's error.
     *
     * @param playerType Type of the Blaze player.
     * @param sourceId ID of the source, providing context to the event.
     * @param itemsCount The total number of items currently displayed in the list.
     * @param result Result containing data on number of items loaded or an error.
     */
    override fun onDataLoadComplete(
        playerType: BlazePlayerType,
        sourceId: String?,
        itemsCount: Int,
        result: BlazeResult<Unit?>,
    ) {
        // no impl
    }

    /**
     * Called when the stories player is closed or dismissed.
     *
     * @param playerType Type of the Blaze player.
     * @param sourceId ID of the source to provide context for the dismissal.
     */
    override fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?) {
        // no impl
    }

    /**
     * Called when the Blaze stories player is presented or becomes visible on the screen.
     *
     * @param playerType Type of the Blaze player.
     * @param sourceId ID of the source to associate with the player appearance.
     */
    override fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?) {
        // no impl
    }

    /**
     * Defines a call to action (CTA) to be performed by the app when a user interacts with a call-to-action button.
     *
     * @param playerType Type of the Blaze player.
     * @param sourceId ID of the source to associate with the CTA interaction.
     * @param actionType Type of the CTA action (e.g., "deeplink", "inapp").
     * @param actionParam Parameter associated with the CTA (typically a URL).
     * @return `true` if the CTA is handled by the app, `false` otherwise allowing the SDK to handle the CTA.
     */
    override fun onTriggerCTA(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionType: String,
        actionParam: String,
    ): Boolean {
        // no impl
        return false
    }

    /**
     * Determines how to handle a tap event on a link in the player body text, e.g. 'terms of service';
     * the returned [BlazeLinkActionHandleType] tells how the link is handled.
     *
     * @param playerType Type of the Blaze player.
     * @param sourceId ID of the source to provide context for the deeplink interaction.
     * @param actionParam Parameter associated with the deeplink action (typically a URL).
     * @return how the link should be handled; [BlazeLinkActionHandleType.DEEPLINK] by default.
     */
    override fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String,
    ): BlazeLinkActionHandleType {
        // Returning DEEPLINK as the default means that when an entry-point implementer does not
        // override this, a tapped body-text link is treated as a deeplink rather than left
        // unhandled.
        return BlazeLinkActionHandleType.DEEPLINK
    }
}
