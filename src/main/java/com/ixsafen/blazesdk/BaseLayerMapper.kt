/*
 * A null dto, or one without content, still maps to a model with a null type and no renditions;
 * kept renditions carry bitRate and fileSize unchanged.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.dto.BaseLayerDto

/**
 * Maps a base layer from the content service; renditions without a url are dropped.
 */
internal object BaseLayerMapper {
    @JvmStatic
    operator fun invoke(dto: BaseLayerDto?) = BaseLayerModel(
        type = dto?.type,
        content = BaseLayerContent(
            dto?.content?.renditions.orEmpty().mapNotNull { r -> r.url?.let { RenditionsModel(it, r.bitRate, r.fileSize) } },
        ),
    )
}
