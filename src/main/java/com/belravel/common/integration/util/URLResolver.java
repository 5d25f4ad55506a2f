/*
 * Turns a link string into an Intent; the launch type decides whether the implementation only
 * builds it, starts it over the caller, or starts it and finishes the caller.
 */
package com.belravel.common.integration.util;

import android.content.Context;
import android.content.Intent;

/**
 * Resolves a link into the Intent that opens it, starting it as the launch type says.
 */
public interface URLResolver {
    enum LaunchType {
        /** only build the Intent */
        DO_NOT_LAUNCH,
        /** start it on top of the caller */
        PUSH_TOP,
        /** start it and finish the calling activity */
        REPLACE_TOP
    }

    Intent intentForUrl(String url, Context context, LaunchType launchType);
}
