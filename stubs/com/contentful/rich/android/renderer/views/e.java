/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contentful.java.cda.rich.CDARichBlock;
import com.contentful.java.cda.rich.CDARichList;
import com.contentful.java.cda.rich.CDARichNode;
import com.contentful.rich.android.AndroidContext;
import com.contentful.rich.android.AndroidProcessor;
import com.contentful.rich.android.c;
import com.contentful.rich.android.renderer.listdecorator.ListDecorator;

import java.util.List;

/**
 * Lists whose decoration is the first decorator's marker; each nesting level of such lists takes the next
 * decorator (round robin) for its item markers.
 */
public class e extends c<View> {
    private final ListDecorator[] decorators;

    public e(AndroidProcessor<View> processor, ListDecorator... decorators) {
        super(processor);
        this.decorators = decorators;
    }

    @Override public boolean a(AndroidContext context, CDARichNode node) {
        return node instanceof CDARichList
                && decorators[0].getMarker().contentEquals(((CDARichList) node).getDecoration());
    }

    @Override public View b(AndroidContext context, CDARichNode node) {
        ListDecorator decorator = decorators[(context.depth(CDARichList.class) - 1) % decorators.length];
        LinearLayout list = new LinearLayout(context.a);
        list.setOrientation(LinearLayout.VERTICAL);
        List<CDARichNode> items = ((CDARichList) node).getContent();
        for (int i = 0; i < items.size(); i++) {
            LinearLayout row = new LinearLayout(context.a);
            TextView marker = new TextView(context.a);
            marker.setText(decorator.buildSpan(i + 1));
            row.addView(marker);
            CDARichNode item = items.get(i);
            View content = item instanceof CDARichBlock ? Blocks.column(context, processor, (CDARichBlock) item) : processor.a(context, item);
            if (content != null) row.addView(content);
            list.addView(row);
        }
        return list;
    }
}
