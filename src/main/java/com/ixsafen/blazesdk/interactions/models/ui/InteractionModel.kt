package com.ixsafen.blazesdk.interactions.models.ui

/**
 * An interactive element (a poll and the like) drawn over a page from its own HTML, with the answer the user gave.
 */
data class InteractionModel(
    val id: String,
    val type: String,
    val htmlUrl: String,
    val topOffset: Float,
    val startOffset: Float,
    val relativeHeight: Float,
    val relativeWidth: Float,
    val designOverrides: String,
    val initData: String,
    var userAnswer: String?,
)
