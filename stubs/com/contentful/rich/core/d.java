/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.core;

import com.contentful.java.cda.rich.CDARichNode;

/** Renders a node, or returns null to leave it to the next rule. */
public interface d<C, R> {
    R b(C context, CDARichNode node);
}
