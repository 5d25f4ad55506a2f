/*
 * Loads typefaces from assets/fonts by file name and caches each one, or its absence, for the life
 * of the process. It applies a typeface to a view tree by walking into every ViewGroup and setting
 * it on each TextView it finds.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies the app's fonts (files under assets/fonts/, by name) to a view and every text view inside it.
 */
public class FontService {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static Typeface getTypeface(Context context, String name) {
        if (name == null) return null;
        // Checks containsKey rather than for null, so a missing font is remembered as null and its
        // load is not retried.
        if (!CACHE.containsKey(name)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            } catch (RuntimeException e) {
                DLog.v("FontService", "no font " + name);
            }
            CACHE.put(name, typeface);
        }
        return CACHE.get(name);
    }

    public static void applyTypeface(Context context, String name, View view, int style) {
        if (view == null) return;
        Typeface typeface = getTypeface(context, name);
        // An unknown font leaves every view unchanged.
        if (typeface == null) return;
        // Buttons and edit fields are TextViews too, so they take the font; a view that is neither
        // a TextView nor a ViewGroup is skipped.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface, style);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) applyTypeface(context, name, group.getChildAt(i), style);
        }
    }
}
