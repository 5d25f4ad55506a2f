/*
 * Wire form of a page interaction; every field may be absent, unlike InteractionModel's non-null
 * fields.
 */
package com.ixsafen.blazesdk.interactions.models.dto

internal data class InteractionDto(
    val id: String?,
    val type: String?,
    val htmlUrl: String?,
    val topOffset: Float?,
    val startOffset: Float?,
    val relativeHeight: Float?,
    val relativeWidth: Float?,
    val designOverrides: String?,
    val initData: String?,
)
