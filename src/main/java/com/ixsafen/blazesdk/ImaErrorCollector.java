/*
 * Collects ad error messages from a flow for the IMA presenter activity. Each emitted message is
 * logged against the stored scope, and then the activity is closed.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class ImaErrorCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final ImaPresenterActivity activity;

    public ImaErrorCollector(CoroutineScope scope, ImaPresenterActivity activity) {
        super();
        this.scope = scope;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // Values are cast to String, so a flow of any other type fails here with
        // ClassCastException.
        String message = (String) o;
        CoroutineScope coroutineScope = scope;
        ViewExtensionsKt2.logError(coroutineScope, "imaHandler adErrorEvent: message = " + message);
        // Finishing right after the log means any single error ends the whole ad presentation.
        activity.finish();
        return Unit.INSTANCE;
    }
}
