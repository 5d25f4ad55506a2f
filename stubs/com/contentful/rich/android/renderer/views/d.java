/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.views;

import android.view.View;
import android.widget.LinearLayout;

import com.contentful.java.cda.rich.CDARichNode;
import com.contentful.java.cda.rich.CDARichQuote;
import com.contentful.rich.android.AndroidContext;
import com.contentful.rich.android.AndroidProcessor;
import com.contentful.rich.android.c;

/** Quote: its content indented behind a bar. */
public class d extends c<View> {
    public d(AndroidProcessor<View> processor) {
        super(processor);
    }

    @Override public boolean a(AndroidContext context, CDARichNode node) {
        return node instanceof CDARichQuote;
    }

    @Override public View b(AndroidContext context, CDARichNode node) {
        LinearLayout row = new LinearLayout(context.a);
        int px = (int) (4 * context.a.getResources().getDisplayMetrics().density);
        View bar = new View(context.a);
        bar.setBackgroundColor(0xFF9E9E9E);
        row.addView(bar, new LinearLayout.LayoutParams(px, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout content = Blocks.column(context, processor, (CDARichQuote) node);
        content.setPadding(3 * px, 0, 0, 0);
        row.addView(content);
        return row;
    }
}
