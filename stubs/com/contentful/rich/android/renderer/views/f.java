/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.views;

import android.view.View;
import android.view.ViewGroup;

import com.contentful.java.cda.rich.CDARichHorizontalRule;
import com.contentful.java.cda.rich.CDARichNode;
import com.contentful.rich.android.AndroidContext;
import com.contentful.rich.android.AndroidProcessor;
import com.contentful.rich.android.c;

/** Horizontal rule: a thin grey line. */
public class f extends c<View> {
    public f(AndroidProcessor<View> processor) {
        super(processor);
    }

    @Override public boolean a(AndroidContext context, CDARichNode node) {
        return node instanceof CDARichHorizontalRule;
    }

    @Override public View b(AndroidContext context, CDARichNode node) {
        View line = new View(context.a);
        line.setBackgroundColor(0xFFBDBDBD);
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, (int) context.a.getResources().getDisplayMetrics().density)));
        return line;
    }
}
