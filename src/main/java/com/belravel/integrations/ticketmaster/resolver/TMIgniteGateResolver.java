/*
 * Reuses the tickets resolver to build the launcher intent, then adds three extras: the gate-only
 * flag, the link to open after sign-in, and a flag that turns off the ticket screen.
 */
package com.belravel.integrations.ticketmaster.resolver;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.activity.TicketmasterIgniteBaseActivity;

/**
 * Puts a feature behind the Ticketmaster sign-in: yc://feature/TM_IGNITE_GATE?url=&lt;the gated link&gt; signs the
 * member in, then opens the gated link instead of the tickets.
 */
public class TMIgniteGateResolver extends TicketMasterTicketsUrlResolver {

    /**
     * Replaces the parent's feature list, so this class answers only TM_IGNITE_GATE.
     */
    @Override
    public String[] getFeatures() {
        return new String[]{"TM_IGNITE_GATE"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // super.resolve must run first: it parses the link and builds the intent that these extras
        // are added to.
        return super.resolve(ycUrl, context)
                .putExtra(TicketmasterIgniteBaseActivity.GATE_FEATURE_ONLY, true)
                .putExtra(TicketmasterIgniteBaseActivity.PRESENCE_GATE_URL_STRING, url)
                .putExtra(TicketmasterIgniteBaseActivity.EXTRA_SHOW_TICKETS, false);
    }
}
