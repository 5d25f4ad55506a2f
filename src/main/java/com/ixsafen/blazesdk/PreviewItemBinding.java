/*
 * View binding that holds a preview item's root layout, title, subtitle and image view, so callers
 * can reach them without repeated lookups.
 */
package com.ixsafen.blazesdk;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.custom_views.BlazeTextView;

public final class PreviewItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final BlazeTextView subtitleView;
    public final BlazeTextView titleView;
    public final ImageView imageView;

    /**
     * Argument order puts the subtitle first: the first BlazeTextView becomes subtitleView and the
     * second becomes titleView.
     */
    public PreviewItemBinding(ConstraintLayout constraintLayout, BlazeTextView blazeTextView, BlazeTextView blazeTextView2, ImageView imageView) {
        this.rootLayout = constraintLayout;
        this.subtitleView = blazeTextView;
        this.titleView = blazeTextView2;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
