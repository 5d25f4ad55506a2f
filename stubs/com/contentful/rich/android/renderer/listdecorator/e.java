/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.listdecorator;

/** Numbers, for ordered lists. */
public class e extends ListDecorator {
    private final NumberedListDecorator numbers = new NumberedListDecorator();

    @Override public String getMarker() {
        return numbers.getMarker();
    }

    @Override public CharSequence buildSpan(int index) {
        return numbers.buildSpan(index);
    }
}
