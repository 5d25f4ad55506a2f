/*
 * Builds two ordinal-to-case tables: one for widget thumbnail types and one for the widget item
 * click handler state. Each table is sized to its enum so any ordinal can be looked up, and
 * constants not listed read 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState;
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageStyle;

public abstract class WidgetItemSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$widgets$BlazeWidgetItemImageStyle$BlazeThumbnailType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$delegates$models$BlazeWidgetItemClickHandlerState;

    static {
        // Only SQUARE_ICON and CUSTOM are listed. GIF, ANIMATED_THUMBNAIL_POSTER and
        // VERTICAL_TWO_BY_THREE, which ThumbnailMapper can produce, read 0 here.
        int[] thumbnailTypes = new int[BlazeWidgetItemImageStyle.BlazeThumbnailType.values().length];
        try {
            thumbnailTypes[BlazeWidgetItemImageStyle.BlazeThumbnailType.SQUARE_ICON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailTypes[BlazeWidgetItemImageStyle.BlazeThumbnailType.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$widgets$BlazeWidgetItemImageStyle$BlazeThumbnailType = thumbnailTypes;
        // The click handler state table numbers its two states on its own, starting again at 1
        // regardless of the thumbnail table above.
        int[] clickHandlerStates = new int[BlazeWidgetItemClickHandlerState.values().length];
        try {
            clickHandlerStates[BlazeWidgetItemClickHandlerState.HANDLED_BY_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            clickHandlerStates[BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$delegates$models$BlazeWidgetItemClickHandlerState = clickHandlerStates;
    }
}
