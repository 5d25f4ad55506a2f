package com.ixsafen.blazesdk

/**
 * Marks SDK members meant for the SDK's own use.
 */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
internal annotation class InternalBlazeApi
