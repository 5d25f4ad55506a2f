/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android;

import com.contentful.rich.core.b;

/** The rules, tried in order for each node; a(context, document) renders the document. */
public class AndroidProcessor<T> extends b<AndroidContext, T> {
    public void a(c<T> rule) {
        getA().add(new b.a_2<>(rule, rule));
    }
}
