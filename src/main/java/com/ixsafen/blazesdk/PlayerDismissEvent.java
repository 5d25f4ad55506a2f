/*
 * Which player a dismiss request targets: the stories player or the moments player.
 */
package com.ixsafen.blazesdk;

public enum PlayerDismissEvent {
    DISMISS_STORIES_PLAYER,
    DISMISS_MOMENTS_PLAYER,
}
