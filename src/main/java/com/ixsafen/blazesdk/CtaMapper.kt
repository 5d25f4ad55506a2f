/*
 * Turns a call-to-action DTO from the content service into the model the players use.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.features.stories.models.dto.CtaDto
import com.ixsafen.blazesdk.features.stories.models.dto.CtaTypeDto

/**
 * Maps a call to action from the content service; missing texts and colours become "".
 */
internal object CtaMapper {
    /**
     * JvmStatic lets Java call the mapper without going through INSTANCE.
     */
    @JvmStatic
    operator fun invoke(dto: CtaDto?) = CtaModel(
        type = when (dto?.type) {
            CtaTypeDto.DEEPLINK -> BlazeLinkActionHandleType.DEEPLINK
            CtaTypeDto.WEB -> BlazeLinkActionHandleType.WEB
            null -> null
        },
        text = dto?.text.orEmpty(),
        url = dto?.url.orEmpty(),
        backgroundColor = dto?.backgroundColor.orEmpty(),
        textColor = dto?.textColor.orEmpty(),
    )
}
