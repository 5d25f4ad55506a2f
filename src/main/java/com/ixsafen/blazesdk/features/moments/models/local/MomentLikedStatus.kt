package com.ixsafen.blazesdk.features.moments.models.local

/**
 * Whether the user liked a moment (table moments_liked_status).
 */
internal data class MomentLikedStatus(val momentId: String, val isLiked: Boolean)
