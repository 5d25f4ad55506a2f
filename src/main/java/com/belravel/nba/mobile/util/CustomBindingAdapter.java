/*
 * Holds static helpers for data binding. loadImage starts an asynchronous Picasso load into the
 * view.
 */
package com.belravel.nba.mobile.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * The data-binding adapters of the app's layouts.
 */
public class CustomBindingAdapter {

    /** Loads the image at url into the view; an empty url leaves the view as it is. */
    public static void loadImage(ImageView view, String url) {
        // A null url counts as empty too, so no load starts.
        if (!TextUtils.isEmpty(url)) Picasso.get().load(url).into(view);
    }
}
