/*
 * Turns each broadcast it receives into one page-view action under TM_PRESENCE. The minor name is
 * the last dot-separated part of the action string, so an action "a.b.TicketsViewed" is logged as
 * "TicketsViewed".
 */
package com.belravel.integrations.ticketmaster.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.config.BaseConfig;

/** Records the tickets SDK's screen and transfer/resale broadcasts as page views of TM_PRESENCE. */
public class TMPresenceAnalyticsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a current session there is no action count to use, and a null action has no
        // name, so both cases are dropped.
        if (!AnalyticsManager.hasCurrentSession() || intent.getAction() == null) return;
        // An action with no dot gives lastIndexOf -1, so the whole action string is used.
        String minor = intent.getAction().substring(intent.getAction().lastIndexOf('.') + 1);
        AnalyticsManager.registerAction(new AnalyticsAction(AnalyticsAction.ActionType.PAGE_VIEW.toString(),
                AnalyticsManager.currentSession.getActionEndCount(), "TM_PRESENCE", minor, null, BaseConfig.CURRENT_URL_ID));
    }
}
