/*
 * Starts hidden, and start and stop only switch its visibility between visible and gone. It has
 * just the attribute constructor, so it is created from layout XML.
 */
package com.belravel.concessions.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * A spinner shown while the SDK waits for its server.
 */
public class ProgressSpinnerView extends ProgressBar {
    public ProgressSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void start() {
        setVisibility(View.VISIBLE);
    }

    public void stop() {
        setVisibility(View.GONE);
    }
}
