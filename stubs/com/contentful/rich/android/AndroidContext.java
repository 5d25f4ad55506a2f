/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.contentful.rich.core.a_2;

public class AndroidContext extends a_2<View> {
    public final Context a;
    public final LayoutInflater b;

    public AndroidContext(Context context) {
        a = context;
        b = LayoutInflater.from(context);
    }
}
