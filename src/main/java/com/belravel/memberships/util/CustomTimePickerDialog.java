/*
 * Wraps the caller's listener so it receives the chosen minute rounded down to a multiple of
 * INTERVAL, with the hour unchanged.
 */
package com.belravel.memberships.util;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * Time picker whose chosen minute is handed on snapped down to a quarter hour.
 */
public class CustomTimePickerDialog extends TimePickerDialog {

    private static final int INTERVAL = 15;

    public CustomTimePickerDialog(Context context, final OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, new OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minuteOfHour) {
                // Integer division truncates. For 37, 37 / 15 = 2, and 2 × 15 = 30; 59 gives 45.
                // The picker itself still shows the minute the user chose.
                listener.onTimeSet(view, hour, minuteOfHour / INTERVAL * INTERVAL);
            }
        }, hourOfDay, minute, is24HourView);
    }
}
