/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.android.renderer.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.contentful.java.cda.CDAAsset;
import com.contentful.java.cda.rich.CDARichHyperLink;
import com.contentful.java.cda.rich.CDARichNode;
import com.contentful.java.cda.rich.CDARichEmbeddedInline;
import com.contentful.rich.android.AndroidContext;
import com.contentful.rich.android.AndroidProcessor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Inline embedded asset: the image at its own size. */
public class b extends com.contentful.rich.android.c<View> {
    private final Function2<? super ImageView, ? super CDAAsset, Unit> imageLoader;

    public b(AndroidProcessor<View> processor, Function2<? super ImageView, ? super CDAAsset, Unit> imageLoader) {
        super(processor);
        this.imageLoader = imageLoader;
    }

    @Override public boolean a(AndroidContext context, CDARichNode node) {
        return node instanceof CDARichEmbeddedInline && ((CDARichHyperLink) node).getData() instanceof CDAAsset;
    }

    @Override public View b(AndroidContext context, CDARichNode node) {
        ImageView view = new ImageView(context.a);
        view.setAdjustViewBounds(true);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageLoader.invoke(view, (CDAAsset) ((CDARichHyperLink) node).getData());
        return view;
    }
}
