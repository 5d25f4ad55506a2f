package com.ixsafen.blazesdk.features.moments.apis

/**
 * The moments content service.
 */
internal interface MomentsApi
