/*
 * Turns a ThumbnailDto into a ThumbnailModel. The rendition becomes a RenditionsModel, and the DTO
 * type goes through ThumbnailTypeSwitchMap to pick a widget thumbnail type. A null DTO still
 * yields a model, with an empty URL, null bit rate and file size, and type VERTICAL_TWO_BY_THREE.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.shared.models.shared_models.RenditionsDto;
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailDto;
import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailModelTypeDto;
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageStyle;

public abstract class ThumbnailMapper {
    public static final ThumbnailModel toThumbnailModel(ThumbnailDto dto) {
        ThumbnailModelTypeDto typeDto = null;
        RenditionsDto rendition;
        if (dto != null) {
            rendition = dto.getRendition();
        } else {
            rendition = null;
        }
        String url;
        // Either a null rendition or a null URL gives an empty string. Bit rate and file size, by
        // contrast, stay null instead of getting a default.
        if (rendition == null || (url = rendition.getUrl()) == null) {
            url = "";
        }
        Float bitRate = rendition != null ? rendition.getBitRate() : null;
        Float fileSize = rendition != null ? rendition.getFileSize() : null;
        RenditionsModel renditionsModel = new RenditionsModel(url, bitRate, fileSize);
        if (dto != null) {
            typeDto = dto.getType();
        }
        int mappedType;
        if (typeDto == null) {
            // -1 matches none of the case numbers tested below.
            mappedType = -1;
        } else {
            // For example, GIF reads case 4 and maps to GIF. VERTICAL_TWO_BY_THREE reads case 1,
            // which no branch tests, so it reaches VERTICAL_TWO_BY_THREE through the fallback.
            mappedType = ThumbnailTypeSwitchMap.$SwitchMap$com$blaze$blazesdk$features$shared$models$shared_models$ThumbnailModelTypeDto[typeDto.ordinal()];
        }
        // Main thumbnails map to CUSTOM; unknown or missing types fall back to VERTICAL_TWO_BY_THREE
        BlazeWidgetItemImageStyle.BlazeThumbnailType type = mappedType != 2
                ? mappedType != 3
                ? mappedType != 4
                ? mappedType != 5 ? BlazeWidgetItemImageStyle.BlazeThumbnailType.VERTICAL_TWO_BY_THREE
                : BlazeWidgetItemImageStyle.BlazeThumbnailType.ANIMATED_THUMBNAIL_POSTER
                : BlazeWidgetItemImageStyle.BlazeThumbnailType.GIF : BlazeWidgetItemImageStyle.BlazeThumbnailType.CUSTOM
                : BlazeWidgetItemImageStyle.BlazeThumbnailType.SQUARE_ICON;
        return new ThumbnailModel(renditionsModel, type);
    }
}
