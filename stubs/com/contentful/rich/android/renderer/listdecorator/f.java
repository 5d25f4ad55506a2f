/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.listdecorator;

/** Upper-case letters, for the second level of ordered lists. */
public class f extends AlphabeticListDecorator {
}
