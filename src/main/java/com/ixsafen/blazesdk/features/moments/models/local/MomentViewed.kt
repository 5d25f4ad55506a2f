package com.ixsafen.blazesdk.features.moments.models.local

import com.ixsafen.blazesdk.Syncable

/**
 * A moment the user watched (table moments_viewed).
 */
internal data class MomentViewed(val momentId: String, override var isSynced: Boolean) : Syncable
