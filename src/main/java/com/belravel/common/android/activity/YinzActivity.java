/*
 * Shared base for the screens. It applies a process-wide status bar colour when each activity is
 * created, gives subclasses a main-thread handler and a playback state, and makes both analytics
 * names default to null.
 */
package com.belravel.common.android.activity;

import com.belravel.common.android.application.BaseApplication;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library's screens: paints the status bar in the team colour.
 */
public class YinzActivity extends AppCompatActivity {
    /**
     * Static and shared by every screen; 0 keeps the theme's colour. A change reaches only screens
     * created afterwards.
     */
    public static int STATUS_BAR_COLOR = 0;

    /** Where a screen that plays or loads something stands. */
    public enum State { INIT, LOADING, PLAYING, PAUSED, COMPLETED, ERROR }

    protected State state = State.INIT;
    /**
     * Lets subclasses post work back to the main thread from background callbacks.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (STATUS_BAR_COLOR != 0) getWindow().setStatusBarColor(STATUS_BAR_COLOR);
    }

    /** What the screen reports to analytics as its major and minor resource (none by default). */
    public String getAnalyticsMajorString() {
        return null;
    }

    public String getAnalyticsMinorString() {
        return null;
    }

    /** The application's customisations of the library's screens. */
    protected BaseApplication getAppCustomizations() {
        // Returns null until the application's onCreate has run.
        return BaseApplication.getInstance();
    }
}
