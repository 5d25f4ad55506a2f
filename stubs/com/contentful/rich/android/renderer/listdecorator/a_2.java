/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.listdecorator;

/** Bullets, for unordered lists. */
public class a_2 extends ListDecorator {
    private final BulletListDecorator bullet = new BulletListDecorator();

    @Override public String getMarker() {
        return bullet.getMarker();
    }

    @Override public CharSequence buildSpan(int index) {
        return bullet.buildSpan(index);
    }
}
