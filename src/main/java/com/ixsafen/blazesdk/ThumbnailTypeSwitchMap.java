/*
 * Builds a table from ThumbnailModelTypeDto ordinal to case numbers 1 to 5, which ThumbnailMapper
 * reads to choose a widget thumbnail type. Entries are set one at a time, each in its own try, and
 * any constant not listed keeps 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.shared.models.shared_models.ThumbnailModelTypeDto;

public abstract class ThumbnailTypeSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$shared$models$shared_models$ThumbnailModelTypeDto;

    static {
        int[] thumbnailTypes = new int[ThumbnailModelTypeDto.values().length];
        try {
            // Case 1 is set here, but ThumbnailMapper tests only cases 2 to 5. This constant
            // therefore reaches the model only through the mapper's fallback branch.
            thumbnailTypes[ThumbnailModelTypeDto.VERTICAL_TWO_BY_THREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailTypes[ThumbnailModelTypeDto.SQUARE_ICON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailTypes[ThumbnailModelTypeDto.MAIN_THUMBNAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailTypes[ThumbnailModelTypeDto.GIF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailTypes[ThumbnailModelTypeDto.ANIMATED_THUMBNAIL_POSTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$shared$models$shared_models$ThumbnailModelTypeDto = thumbnailTypes;
    }
}
