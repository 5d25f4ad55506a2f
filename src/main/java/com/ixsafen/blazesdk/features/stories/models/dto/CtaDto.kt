package com.ixsafen.blazesdk.features.stories.models.dto

/**
 * A page's or moment's call to action as the content service sends it.
 */
internal data class CtaDto(
    val type: CtaTypeDto?,
    val text: String?,
    val url: String?,
    val backgroundColor: String?,
    val textColor: String?,
)
