package com.ixsafen.blazesdk.core.delegates

import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType

/**
 * Interface defining lifecycle and interaction events for a Blaze player.
 * Implementations of this interface can be used to track user interactions.
 */
public interface BlazePlayerSourceDelegate {

    /**
     * Called when player screen is dismissed.
     *
     * @param playerType type of the Blaze source (moment list player, moment conversations player, content player, story player).
     * @param sourceId ID of the source that belongs to the Blaze player.
     */
    public fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?)

    /**
     * Called when player screen is displayed.
     *
     * @param playerType type of the Blaze source (moment list player, moment conversations player, content player, story player).
     * @param sourceId ID of the source that belongs to the Blaze player.
     */
    public fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?)

    /**
     * Unlike its siblings this callback has no default body here; BlazePlayerEntryPointDelegate
     * and BlazeWidgetDelegate both supply an empty one, so implementers of those interfaces need
     * not override it.
     */
    public fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?)

    /**
     * Fires once loading ends, whether it succeeded or failed; result carries the outcome, and
     * itemsCount is the number of items shown in the list at that point, which can be zero.
     */
    public fun onDataLoadComplete(playerType: BlazePlayerType, sourceId: String?, itemsCount: Int, result: BlazeResult<Unit?>)

    /**
     * Called when user presses action button inside the Blaze player.
     *
     * @param playerType type of the presented Blaze player.
     * @param sourceId ID of the source that belongs to the Blaze player.
     * @param actionType type of CTA [e.g. deeplink, inapp, web].
     * @param actionParam CTA action parameter [e.g. URL].
     *
     * @return `true` if your app can handle the CTA, `false` otherwise.
     */
    public fun onTriggerCTA(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionType: String,
        actionParam: String,
    ): Boolean

    /**
     * Called when user taps a link in the body text inside the Blaze player.
     *
     * @param playerType type of the presented Blaze content player.
     * @param sourceId ID of the source that belongs to the Blaze player.
     * @param actionParam link action parameter [e.g. URL].
     *
     * @return [BlazeLinkActionHandleType] telling how to handle the link.
     */
    public fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String,
    ): BlazeLinkActionHandleType
}
