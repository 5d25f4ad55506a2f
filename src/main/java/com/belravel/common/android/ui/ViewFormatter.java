/*
 * Finds a child view by id under a parent and sets its text, bitmap or visibility in one call,
 * returning the view for further changes. When the id is not found, every method changes nothing
 * and returns null, so callers may pass ids that a layout lacks.
 */
package com.belravel.common.android.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills the views of a row or screen by id: a text, an image, a visibility.
 */
public class ViewFormatter {

    public TextView formatTextView(View parent, int id, String text) {
        TextView view = parent.findViewById(id);
        if (view != null) view.setText(text);
        return view;
    }

    /** With hideIfEmpty, an empty text hides the view and a text shows it. */
    public TextView formatTextView(View parent, int id, String text, boolean hideIfEmpty) {
        TextView view = formatTextView(parent, id, text);
        // Without hideIfEmpty the visibility is left as it was; a null text counts as empty and
        // hides the view.
        if (view != null && hideIfEmpty) view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    public ImageView formatImageView(View parent, int id, Bitmap bitmap) {
        ImageView view = parent.findViewById(id);
        if (view != null) view.setImageBitmap(bitmap);
        return view;
    }

    public View setViewVisibility(Activity parent, int id, int visibility) {
        // The decor view holds the whole window, so any view of the activity can be found from it.
        return setViewVisibility(parent.getWindow().getDecorView(), id, visibility);
    }

    public View setViewVisibility(View parent, int id, int visibility) {
        View view = parent.findViewById(id);
        if (view != null) view.setVisibility(visibility);
        return view;
    }
}
