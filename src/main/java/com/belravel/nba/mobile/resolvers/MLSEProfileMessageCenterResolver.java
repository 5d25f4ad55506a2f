/*
 * Maps the MESSAGE_CENTER feature to an intent for the message centre screen. The link's
 * parameters are never read, so every such link opens the same screen.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;

public class MLSEProfileMessageCenterResolver extends AbstractYcUrlResolver{
    /**
     * Feature key that selects this resolver.
     */
    private static final String[] FEATURES = new String[]{"MESSAGE_CENTER"};

    @Override
    public String[] getFeatures() {
        return FEATURES;
    }

    @Override
    public Intent resolve(YCUrl deepLinkUrl, Context context) {
        //prepare and return the intent
        return new Intent(context, MessageCenterActivity.class);
    }
}
