/*
 * Inflates and binds a layout holding one LinearProgressIndicator inside a ConstraintLayout;
 * getRoot returns that ConstraintLayout.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressBarBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final LinearProgressIndicator progressIndicator;

    public ProgressBarBinding(ConstraintLayout rootLayout, LinearProgressIndicator progressIndicator) {
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Inflates the `single progress` layout and attaches it to {@code parent}.
     *
     * @param inflater the layout inflater.
     * @param parent view group the inflated view is added to.
     */
    public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so the call returns the layout's own root rather than
        // parent. That root is then added by hand, so parent must be non-null.
        View inflated = inflater.inflate(R.layout.blaze_layout_custom_single_progressbar, parent, false);
        parent.addView(inflated);

        int resourceId = R.id.blaze_linear_progressbar;
        LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(inflated,
                resourceId);
        // If the inflated layout has no view with this ID, an NPE naming the resource is thrown
        // instead of returning a binding with a null field.
        if (progressIndicator == null) {
            String resourceName = inflated.getResources().getResourceName(resourceId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // type throws ClassCastException.
        return new ProgressBarBinding((ConstraintLayout) inflated, progressIndicator);
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
