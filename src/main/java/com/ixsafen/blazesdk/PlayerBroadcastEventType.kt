/*
 * Being Parcelable, a constant can go into a Bundle or an Intent extra along with the broadcast it
 * labels.
 */
package com.ixsafen.blazesdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a player broadcast carries to the player's source (a widget or the SDK's entry points).
 */
@Parcelize
internal enum class PlayerBroadcastEventType : Parcelable {
    PLAYER_DID_APPEAR,
    PLAYER_DID_DISMISS,
    ON_TRIGGER_CTA,
    ON_TRIGGER_BODY_TEXT_LINK,
    ON_DATA_LOAD_STARTED,
    ON_DATA_LOAD_COMPLETE,
    ON_EVENT_TRIGGERED,
}
