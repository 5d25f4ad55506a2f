/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.views;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.contentful.java.cda.rich.CDARichBlock;
import com.contentful.java.cda.rich.CDARichEmbeddedBlock;
import com.contentful.java.cda.rich.CDARichEmbeddedInline;
import com.contentful.java.cda.rich.CDARichHyperLink;
import com.contentful.java.cda.rich.CDARichMark;
import com.contentful.java.cda.rich.CDARichNode;
import com.contentful.java.cda.rich.CDARichText;
import com.contentful.rich.android.AndroidContext;
import com.contentful.rich.android.AndroidProcessor;

/** What the view rules share: a vertical layout of the rendered children, and inline text as spans. */
final class Blocks {
    private Blocks() {
    }

    static LinearLayout column(AndroidContext context, AndroidProcessor<View> processor, CDARichBlock block) {
        LinearLayout layout = new LinearLayout(context.a);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (CDARichNode child : block.getContent()) {
            View view = processor.a(context, child);
            if (view != null) layout.addView(view);
        }
        return layout;
    }

    /** True when the block holds text and links only, so one TextView shows all of it. */
    static boolean inline(CDARichBlock block) {
        for (CDARichNode child : block.getContent()) {
            if (child instanceof CDARichEmbeddedBlock || child instanceof CDARichEmbeddedInline) return false;
            if (!(child instanceof CDARichText) && !(child instanceof CDARichHyperLink)) return false;
        }
        return true;
    }

    static void append(SpannableStringBuilder out, CDARichNode node) {
        if (node instanceof CDARichText) {
            CDARichText text = (CDARichText) node;
            int start = out.length();
            out.append(text.getText());
            for (CDARichMark mark : text.getMarks()) {
                Object span = mark instanceof CDARichMark.CDARichMarkBold ? new StyleSpan(Typeface.BOLD)
                        : mark instanceof CDARichMark.CDARichMarkItalic ? new StyleSpan(Typeface.ITALIC)
                        : mark instanceof CDARichMark.CDARichMarkUnderline ? new UnderlineSpan()
                        : mark instanceof CDARichMark.CDARichMarkCode ? new TypefaceSpan("monospace") : null;
                if (span != null) out.setSpan(span, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (node instanceof CDARichHyperLink) {
            CDARichHyperLink link = (CDARichHyperLink) node;
            int start = out.length();
            for (CDARichNode child : link.getContent()) append(out, child);
            if (link.getData() instanceof String)
                out.setSpan(new URLSpan((String) link.getData()), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
