package com.belravel.common.android.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A yc:// link: yc://feature/FEATURE[/]?key=value&... or yc://action/ACTION?..., kept as its string.
 */
public class YCUrl implements Serializable {
    public static final String SCHEME = "yc";
    public static final String TYPE_FEATURE = "feature";
    public static final String TYPE_ACTION = "action";

    private final String url;

    public YCUrl(String url) {
        // A null url becomes the empty string, so later parsing never sees null.
        this.url = url == null ? "" : url.trim();
    }

    private Uri uri() {
        return Uri.parse(url);
    }

    public boolean isYCLink() {
        return SCHEME.equalsIgnoreCase(uri().getScheme());
    }

    /** "feature" or "action" */
    public String getType() {
        return isYCLink() ? uri().getHost() : null;
    }

    public boolean isFeature() {
        return TYPE_FEATURE.equalsIgnoreCase(getType());
    }

    public boolean isAction() {
        return TYPE_ACTION.equalsIgnoreCase(getType());
    }

    /** The feature or action name: the first path segment. */
    public String getName() {
        if (!isYCLink() || uri().getPathSegments().isEmpty()) return null;
        return uri().getPathSegments().get(0);
    }

    public String getQueryParameter(String key) {
        try {
            // Opaque URIs such as "yc:feature" throw on query lookup, so they are answered with
            // null.
            return uri().isHierarchical() ? uri().getQueryParameter(key) : null;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    public boolean hasQueryParameter(String key) {
        return !TextUtils.isEmpty(getQueryParameter(key));
    }

    public String toStringUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}
