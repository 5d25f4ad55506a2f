/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android;

import com.contentful.rich.core.d;

/** A rule that both matches and renders nodes; it renders children through the processor. */
public abstract class c<T> implements com.contentful.rich.core.c<AndroidContext>, d<AndroidContext, T> {
    protected final AndroidProcessor<T> processor;

    public c(AndroidProcessor<T> processor) {
        this.processor = processor;
    }
}
