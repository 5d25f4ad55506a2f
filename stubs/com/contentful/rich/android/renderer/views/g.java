/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.views;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.contentful.java.cda.rich.CDARichBlock;
import com.contentful.java.cda.rich.CDARichHeading;
import com.contentful.java.cda.rich.CDARichNode;
import com.contentful.java.cda.rich.CDARichParagraph;
import com.contentful.java.cda.rich.CDARichText;
import com.contentful.rich.android.AndroidContext;
import com.contentful.rich.android.AndroidProcessor;
import com.contentful.rich.android.c;

/** Text: a paragraph or heading of text and links (or a lone text node) as one TextView in the copy colour. */
public class g extends c<View> {
    private final int textColor;

    public g(int textColor, AndroidProcessor<View> processor) {
        super(processor);
        this.textColor = textColor;
    }

    @Override public boolean a(AndroidContext context, CDARichNode node) {
        return node instanceof CDARichText
                || ((node instanceof CDARichParagraph || node instanceof CDARichHeading) && Blocks.inline((CDARichBlock) node));
    }

    @Override public View b(AndroidContext context, CDARichNode node) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (node instanceof CDARichText) Blocks.append(text, node);
        else for (CDARichNode child : ((CDARichBlock) node).getContent()) Blocks.append(text, child);
        TextView view = new TextView(context.a);
        view.setText(text);
        view.setTextColor(textColor);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        if (node instanceof CDARichHeading) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28 - 2 * ((CDARichHeading) node).getLevel());
            view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
        }
        return view;
    }
}
