package com.ixsafen.blazesdk.interactions.models.dto

/**
 * What an interaction's page posts when the user answers: the answer, and the interaction's data to show from now on.
 */
internal data class InteractionAnswerResponse(val userResponse: String?, val newInitData: String?)
