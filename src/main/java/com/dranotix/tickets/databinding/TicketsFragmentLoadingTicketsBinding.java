/*
 * Provides the views of the layout tickets_fragment_loading_tickets, a LinearLayout root with
 * three group views and four bar views, as plain View fields. inflate builds the tree and passes
 * it to bind, which finds each of the seven children in a fixed order and creates the holder only
 * if all exist. Because the fields are typed as View, bind checks presence only and never fails on
 * the class of a child. Callers needing a subtype must cast themselves.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsFragmentLoadingTicketsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as View, so only View methods such as visibility or layout are available without a
     * cast.
     */
    @NonNull
    public final View ticketsRlLeftGroup;

    @NonNull
    public final View ticketsRlCenterGroup;

    @NonNull
    public final View ticketsRlRightGroup;

    @NonNull
    public final View ticketsViewTitleBar;

    @NonNull
    public final View ticketsViewDescriptionBar;

    @NonNull
    public final View ticketsViewCaptionBar;

    @NonNull
    public final View ticketsViewBarcode;

    /**
     * Only stores the eight references; the argument order matches the field order used in bind.
     */
    private TicketsFragmentLoadingTicketsBinding(@NonNull LinearLayout rootView, @NonNull View ticketsRlLeftGroup, @NonNull View ticketsRlCenterGroup, @NonNull View ticketsRlRightGroup, @NonNull View ticketsViewTitleBar, @NonNull View ticketsViewDescriptionBar, @NonNull View ticketsViewCaptionBar, @NonNull View ticketsViewBarcode) {
        this.rootView = rootView;
        this.ticketsRlLeftGroup = ticketsRlLeftGroup;
        this.ticketsRlCenterGroup = ticketsRlCenterGroup;
        this.ticketsRlRightGroup = ticketsRlRightGroup;
        this.ticketsViewTitleBar = ticketsViewTitleBar;
        this.ticketsViewDescriptionBar = ticketsViewDescriptionBar;
        this.ticketsViewCaptionBar = ticketsViewCaptionBar;
        this.ticketsViewBarcode = ticketsViewBarcode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsFragmentLoadingTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentLoadingTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given and attachToParent false, the parent supplies layout parameters but
        // the root stays detached until addView.
        View root = inflater.inflate(R.layout.tickets_fragment_loading_tickets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentLoadingTicketsBinding bind(@NonNull View rootView) {
        // Holds the ID being sought; after a break it names the first child that was not found.
        int id;
        missingId: {
            id = R.id.tickets_rl_left_group;
            View ticketsRlLeftGroup = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRlLeftGroup == null) {
                break missingId;
            }

            id = R.id.tickets_rl_center_group;
            View ticketsRlCenterGroup = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRlCenterGroup == null) {
                break missingId;
            }

            id = R.id.tickets_rl_right_group;
            View ticketsRlRightGroup = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRlRightGroup == null) {
                break missingId;
            }

            // The bar lookups follow the three groups; for example, if only
            // tickets_view_caption_bar is absent, six lookups run and the error names it.
            id = R.id.tickets_view_title_bar;
            View ticketsViewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsViewTitleBar == null) {
                break missingId;
            }

            id = R.id.tickets_view_description_bar;
            View ticketsViewDescriptionBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsViewDescriptionBar == null) {
                break missingId;
            }

            id = R.id.tickets_view_caption_bar;
            View ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsViewCaptionBar == null) {
                break missingId;
            }

            // The last lookup; reaching the constructor below requires all seven views.
            id = R.id.tickets_view_barcode;
            View ticketsViewBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ticketsViewBarcode == null) {
                break missingId;
            }

            return new TicketsFragmentLoadingTicketsBinding((LinearLayout) rootView, ticketsRlLeftGroup, ticketsRlCenterGroup, ticketsRlRightGroup, ticketsViewTitleBar, ticketsViewDescriptionBar, ticketsViewCaptionBar, ticketsViewBarcode);
        }
        // Runs only after a break out of the labelled block, since the successful path returns
        // inside it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
