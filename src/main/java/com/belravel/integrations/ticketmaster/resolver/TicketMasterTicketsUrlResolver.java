/*
 * Builds the intent that opens the tickets launcher. The intent carries the link's feature name
 * and title and, when the link gives them, the config, event and order ids. Subclasses reuse
 * resolve unchanged and swap only the feature name, so the launcher learns which link opened it
 * from the feature id extra.
 */
package com.belravel.integrations.ticketmaster.resolver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.activity.TicketmasterIgniteBaseActivity;
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity;

/**
 * Opens the member's tickets: yc://feature/TM_TICKETS?configId=..&eventId=..&orderId=..&title=.. (all optional).
 */
public class TicketMasterTicketsUrlResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"TM_TICKETS"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // Parses the link into the inherited fields before title is read below.
        parseYCUrl(ycUrl);
        Intent intent = new Intent(context, TicketmasterTicketsLauncherActivity.class)
                .putExtra(TicketmasterIgniteBaseActivity.EXTRA_FEATURE_ID, ycUrl.getName())
                .putExtra(YinzMenuActivity.EXTRA_TITLE, title);
        // An absent or empty parameter adds no extra, so the launcher finds it missing rather than
        // empty; for example, "configId=" gives no config id.
        putIfPresent(intent, TicketmasterIgniteBaseActivity.EXTRA_CONFIG_ID, ycUrl.getQueryParameter("configId"));
        putIfPresent(intent, TicketmasterIgniteBaseActivity.EXTRA_EVENT_ID, ycUrl.getQueryParameter("eventId"));
        putIfPresent(intent, TicketmasterIgniteBaseActivity.EXTRA_ORDER_ID, ycUrl.getQueryParameter("orderId"));
        return intent;
    }

    private static void putIfPresent(Intent intent, String key, String value) {
        // TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(value)) intent.putExtra(key, value);
    }
}
