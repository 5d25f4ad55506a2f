package com.ixsafen.blazesdk.core.delegates

import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType

/**
 * Interface defining lifecycle and interaction events for a Blaze Widget.
 * Implementations of this interface can be used to track user interactions.
 */
public interface BlazeWidgetDelegate : BlazePlayerSourceDelegate {

    /**
     * Called when widget data starts loading.
     *
     * @param playerType Type of the Blaze player.
     * @param sourceId ID of the source, providing context to the event.
     */
    override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {
        // no impl
    }

    /**
     * Called after widget data is successfully loaded or if there's error.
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
     * Called when the widget player is closed or dismissed.
     * @param playerType Type of the Blaze player.
     * @param sourceId ID of the source to provide context for the dismissal.
     */
    override fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?) {
        // no impl
    }

    /**
     * Called when the Blaze widget player is presented or becomes visible on the screen.
     *
     * @param playerType Type of the Blaze player.
     * @param sourceId ID of the source to associate with the player appearance.
     */
    override fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?) {
        // no impl
    }

    /**
     * Called when a widget item is clicked.
     *
     * @param sourceId ID of the widget that triggered the item click.
     * @param itemId ID of the widget item that was clicked.
     * @param itemTitle Name or title of the clicked widget item.
     */
    public fun onItemClicked(sourceId: String?, itemId: String, itemTitle: String) {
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
        // Returning false tells the SDK the app did not handle the CTA, so the SDK goes on to
        // handle it itself; override and return true only when the app fully takes over the
        // action.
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
        // DEEPLINK is the fallback for widgets too, which keeps body-text link handling the same
        // as for entry points when neither interface is overridden.
        return BlazeLinkActionHandleType.DEEPLINK
    }
}
