/*
 * Converts dp sizes to whole pixels using the screen density. It also turns hex colour text into a
 * colour int, falling back to a colour resource when the text is empty or unreadable.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Unit and colour conversions for views.
 */
public class UiUtils {
    public static int pixelsFromDips(float dips, Context context) {
        // Rounds to the nearest pixel: 10 dips at density 2.625 give 26.25, so 26.
        return Math.round(dips * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPixels(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The colour written as hex ("#RRGGBB", "RRGGBB" or with alpha), else the default colour resource. */
    public static int colorFromHex(Context context, String hex, int defaultColorRes) {
        if (!TextUtils.isEmpty(hex)) {
            try {
                // Prepending # lets "FF0000" parse like "#FF0000"; any text Color.parseColor
                // rejects throws and drops through to the colour resource.
                return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return ContextCompat.getColor(context, defaultColorRes);
    }
}
