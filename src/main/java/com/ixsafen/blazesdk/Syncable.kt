/*
 * Implementers carry a mutable flag that tells whether the item has been sent yet.
 */
package com.ixsafen.blazesdk

/**
 * A locally stored item that is sent to the activity service once.
 */
internal interface Syncable {
    var isSynced: Boolean
}
