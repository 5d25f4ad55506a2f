/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.listdecorator;

/** Lower-case roman numerals. */
public class c extends ListDecorator {
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] DIGITS = {"m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i"};

    @Override public String getMarker() {
        return "i";
    }

    @Override public CharSequence buildSpan(int index) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++)
            for (; index >= VALUES[i]; index -= VALUES[i]) out.append(DIGITS[i]);
        return out.append(". ");
    }
}
