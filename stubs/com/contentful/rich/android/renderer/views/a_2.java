/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.views;

import android.view.View;

import com.contentful.java.cda.rich.CDARichBlock;
import com.contentful.java.cda.rich.CDARichNode;
import com.contentful.rich.android.AndroidContext;
import com.contentful.rich.android.AndroidProcessor;
import com.contentful.rich.android.c;

/** Any other block (the document, a list item, a paragraph with embeds): its children, one under another. */
public class a_2 extends c<View> {
    public a_2(AndroidProcessor<View> processor) {
        super(processor);
    }

    @Override public boolean a(AndroidContext context, CDARichNode node) {
        return node instanceof CDARichBlock;
    }

    @Override public View b(AndroidContext context, CDARichNode node) {
        return Blocks.column(context, processor, (CDARichBlock) node);
    }
}
