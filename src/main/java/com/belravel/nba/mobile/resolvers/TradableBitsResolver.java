/*
 * Builds the TRADABLEBITS intent for the tradable-bits screen. It passes the contestId parameter
 * and, when present, the title as extras under literal string keys.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.TradableBitsActivity;

public class TradableBitsResolver extends AbstractYcUrlResolver {
    private static final String[] FEATURES = new String[] {"TRADABLEBITS"};
    @Override
    public String[] getFeatures() {
        return FEATURES;
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {

        Intent tradableBitsIntent = new Intent(context,TradableBitsActivity.class);
        // The contest id is put even when the parameter is absent, so this extra may hold null.
        // The receiving activity must read it under this exact key.
        tradableBitsIntent.putExtra("TradableBits Integration contest id", ycUrl.getQueryParameter("contestId"));

        // The title extra is added only when the parameter is non-empty; otherwise the key is
        // absent.
        if(!TextUtils.isEmpty(ycUrl.getQueryParameter("title"))){
            DLog.v("WYNGtest", "title : " + ycUrl.getQueryParameter("title"));
            tradableBitsIntent.putExtra("TradableBits Promotion Title",ycUrl.getQueryParameter("title"));
        }
        return tradableBitsIntent;
    }
}
