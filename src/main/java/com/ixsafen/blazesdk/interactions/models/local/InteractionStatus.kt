package com.ixsafen.blazesdk.interactions.models.local

/**
 * The user's answer to a story page interaction (table interactions_status).
 */
internal data class InteractionStatus(val interactionId: String, val interactionValue: String?)
