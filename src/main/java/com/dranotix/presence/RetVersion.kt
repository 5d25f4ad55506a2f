/*
 * Selects among three versions; only SignedAndEncrypted carries a DeviceKey.
 */
package com.dranotix.presence

sealed class RetVersion {
    data object Default : RetVersion()
    data object Encrypted: RetVersion()
    data class SignedAndEncrypted(val deviceKey: DeviceKey): RetVersion()
}
