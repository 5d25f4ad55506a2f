/*
 * Two static text helpers: one rewrites the link spans of a spannable in place, the other
 * normalizes time strings.
 */
package com.belravel.memberships.util;

import android.text.Spannable;
import android.text.style.URLSpan;

public class StringUtil {

    /**
     * Replaces every link span of the text with one drawn without an underline.
     */
    public static void stripUnderlines(Spannable spannable) {
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            // The replacement keeps the old span's URL and range, but is set with flags 0 instead
            // of the old span's flags.
            spannable.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
        }
    }

    /**
     * Drops one leading zero, so "07:30 PM" compares equal to the "7:30 PM" of the availability times.
     */
    public static String formatTimeForComparison(String time) {
        // Only one zero is dropped, so "00:15" becomes "0:15". An empty string comes back as is,
        // and null throws.
        return time.startsWith("0") ? time.substring(1) : time;
    }
}
