/*
 * Parses ISO 8601 text from feeds by trying several patterns in turn. It formats dates and times
 * in the device locale, and returns an empty string for a null date.
 */
package com.belravel.common.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the feeds' ISO 8601 times and formats dates and times for display.
 */
public class DateFormatter {
    private static final String[] ISO_FORMATS = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss"};

    public static Date parseIso8601(String s) throws ParseException {
        // Null gives null rather than an exception; text that no pattern fits throws
        // ParseException at offset 0.
        if (s == null) return null;
        // Order matters: parse may stop before the end of the text, so the zone-less pattern goes
        // last. Otherwise a time ending in -04:00 would match it and lose its offset.
        for (String f : ISO_FORMATS) {
            try {
                // A time without an offset is read in the device's default time zone.
                return new SimpleDateFormat(f, Locale.US).parse(s);
            } catch (ParseException ignored) {
            }
        }
        throw new ParseException(s, 0);
    }

    /** "Sat, Oct 12" (with the year when longFormat is false: "10/12/2024"). */
    public static String formatDate(Date date, boolean longFormat) {
        if (date == null) return "";
        return new SimpleDateFormat(longFormat ? "EEE, MMM d" : "M/d/yyyy", Locale.getDefault()).format(date);
    }

    /** "7:00 PM", with the time zone when showZone is true. */
    public static String formatTime(Date date, boolean showZone) {
        if (date == null) return "";
        return new SimpleDateFormat(showZone ? "h:mm a z" : "h:mm a", Locale.getDefault()).format(date);
    }
}
