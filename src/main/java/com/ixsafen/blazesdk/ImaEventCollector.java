/*
 * Reacts to IMA handler events for the presenter activity. An ad start clears the player's shutter
 * background, and completion of all ads closes the activity; other events are ignored.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType;
import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ImaEventCollector implements FlowCollector {
    public final ImaPresenterActivity presenter;

    public ImaEventCollector(ImaPresenterActivity presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        BlazeIMAHandlerEventType event = (BlazeIMAHandlerEventType) o;
        switch (event) {
            // Shutter color 0 is fully transparent in ARGB, so the shutter no longer covers the
            // video once the ad starts.
            case AD_STARTED:
                ((ImaPresenterBinding) presenter.getBinding()).playerView.setShutterBackgroundColor(0);
                break;
            case ALL_ADS_COMPLETED:
                presenter.finish();
                break;
            // Other event types have no effect and still return Unit.
            default:
                break;
        }

        return Unit.INSTANCE;
    }
}
