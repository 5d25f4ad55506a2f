/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.core;

import com.contentful.java.cda.rich.CDARichNode;

/** Whether a rule handles a node. */
public interface c<C> {
    boolean a(C context, CDARichNode node);
}
