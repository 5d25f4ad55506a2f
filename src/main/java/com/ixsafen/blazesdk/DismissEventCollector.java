/*
 * Receives player dismiss events from a flow and finishes the host activity only when its
 * handleRouteEvent accepts the event. Each emit returns at once without suspending.
 */
package com.ixsafen.blazesdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DismissEventCollector implements FlowCollector {

    public final VolumeKeyActivity playerHost;

    public DismissEventCollector(VolumeKeyActivity playerHost) {
        this.playerHost = playerHost;
    }

    @Override
    public Object emit(Object dismiss, Continuation continuation) {
        PlayerDismissEvent event = (PlayerDismissEvent) dismiss;
        if (this.playerHost.handleRouteEvent(event)) {
            this.playerHost.finish();
        }
        return Unit.INSTANCE;
    }
}
