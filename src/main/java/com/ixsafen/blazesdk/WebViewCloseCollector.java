/*
 * Closes the web view activity whenever a PlayerDismissEvent arrives from the collected flow. The
 * event's contents are not read.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.web_view.BlazeWebViewActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class WebViewCloseCollector implements FlowCollector {
    public final BlazeWebViewActivity activity;

    public WebViewCloseCollector(BlazeWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // The cast still runs, so a value of another type throws ClassCastException before finish
        // is called.
        PlayerDismissEvent event = (PlayerDismissEvent) o;
        activity.finish();
        return Unit.INSTANCE;
    }
}
