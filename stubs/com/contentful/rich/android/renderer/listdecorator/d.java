/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.listdecorator;

/** Lower-case letters. */
public class d extends AlphabeticListDecorator {
    @Override public String getMarker() {
        return "a";
    }

    @Override public CharSequence buildSpan(int index) {
        return toLetters(index - 1).toLowerCase() + ". ";
    }
}
