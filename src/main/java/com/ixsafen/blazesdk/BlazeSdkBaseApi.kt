package com.ixsafen.blazesdk

/**
 * Marks the SDK's content service interfaces.
 */
internal interface BlazeSdkBaseApi
