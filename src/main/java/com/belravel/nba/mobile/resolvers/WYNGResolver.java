/*
 * Builds the WYNG intent for the WYNG screen. It passes the experience parameter and, when
 * present, the title as extras under literal string keys.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.WYNGActivity;

public class WYNGResolver extends AbstractYcUrlResolver {
    private static final String[] FEATURES = new String[] {"WYNG"};
    @Override
    public String[] getFeatures() {
        return FEATURES;
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {

        Intent WYNGIntent = new Intent(context,WYNGActivity.class);
        // The experience id is put even when the parameter is absent, so this extra may hold null;
        // the activity must use this exact key.
        WYNGIntent.putExtra("WYNG Integration experience id", ycUrl.getQueryParameter("experience"));

        // The title extra is added only when the parameter is non-empty.
        if(!TextUtils.isEmpty(ycUrl.getQueryParameter("title"))){
            DLog.v("WYNGtest", "title : " + ycUrl.getQueryParameter("title"));
            WYNGIntent.putExtra("WYNG Promotion Title",ycUrl.getQueryParameter("title"));
        }
        return WYNGIntent;
    }
}
