/*
 * Broadcast receiver bound to one action, player-source delegate and ErrorSource callback.
 */
package com.ixsafen.blazesdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate;
import com.ixsafen.blazesdk.shared.BlazeSDK;

public final class PlayerSourceBroadcastReceiver extends BroadcastReceiver {
    public final String action;
    public final BlazePlayerSourceDelegate delegate;
    public final ErrorSource callback;

    public PlayerSourceBroadcastReceiver(String action, BlazePlayerSourceDelegate delegate, ErrorSource callback) {
        super();
        this.action = action;
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Each broadcast passes these three values, the intent, and the current activity or
            // application context to BroadcastHelper.handleIntent.
            BroadcastHelper.INSTANCE.handleIntent(action, delegate, callback, intent, BlazeSDK.INSTANCE.getCurrActivityOrApplicationContext$blazesdk_release());
        } catch (Throwable e) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(e, null);
        }
    }
}
