/*
 * Base for resolvers that each claim a set of features and build an Intent from a parsed YCUrl.
 * parseYCUrl stores the link and copies its url and title parameters into fields for resolve to
 * use.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;

/**
 * Turns a yc:// link of one of its features into the Intent that opens it.
 */
public abstract class AbstractYcUrlResolver {
    /** The link's "url" parameter, filled by parseYCUrl. */
    protected String url;
    protected String title;
    protected YCUrl ycUrl;

    public abstract Intent resolve(YCUrl ycUrl, Context context);

    public abstract String[] getFeatures();

    protected void parseYCUrl(YCUrl ycUrl) {
        this.ycUrl = ycUrl;
        // A null link clears all three fields, so nothing from a previous link remains.
        url = ycUrl == null ? null : ycUrl.getQueryParameter("url");
        title = ycUrl == null ? null : ycUrl.getQueryParameter("title");
    }
}
