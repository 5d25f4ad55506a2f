/*
 * Binds the tickets_view_barcode_delivery_option layout, whose LinearLayout root holds an image
 * and two AppCompatTextView fields, to typed references. The inflate overloads create the view
 * tree and pass its root to bind; bind can also wrap a root created elsewhere. Lookups happen in
 * field order, and the first missing one ends bind with a NullPointerException naming that id, so
 * a returned binding never holds a null field.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsViewBarcodeDeliveryOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ticketsIvNonMobileDelivery;

    /**
     * Declared as AppCompatTextView, so the layout must give these ids that class or a subclass. A
     * plain TextView would make bind fail with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView ticketsTvNonMobileDeliveryName;

    @NonNull
    public final AppCompatTextView ticketsTvNonMobileDeliveryDescription;

    private TicketsViewBarcodeDeliveryOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ticketsIvNonMobileDelivery, @NonNull AppCompatTextView ticketsTvNonMobileDeliveryName, @NonNull AppCompatTextView ticketsTvNonMobileDeliveryDescription) {
        this.rootView = rootView;
        this.ticketsIvNonMobileDelivery = ticketsIvNonMobileDelivery;
        this.ticketsTvNonMobileDeliveryName = ticketsTvNonMobileDeliveryName;
        this.ticketsTvNonMobileDeliveryDescription = ticketsTvNonMobileDeliveryDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsViewBarcodeDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsViewBarcodeDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached and added by hand, which keeps bind's argument the layout
        // root rather than the parent.
        View root = inflater.inflate(R.layout.tickets_view_barcode_delivery_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsViewBarcodeDeliveryOptionBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block stands in for a chain of nested ifs: any break skips the constructor
        // call and falls through to the error.
        missingId: {
            id = R.id.tickets_iv_non_mobile_delivery;
            ImageView ticketsIvNonMobileDelivery = ViewBindings.findChildViewById(rootView, id);
            if (ticketsIvNonMobileDelivery == null) {
                break missingId;
            }

            id = R.id.tickets_tv_non_mobile_delivery_name;
            AppCompatTextView ticketsTvNonMobileDeliveryName = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvNonMobileDeliveryName == null) {
                break missingId;
            }

            id = R.id.tickets_tv_non_mobile_delivery_description;
            AppCompatTextView ticketsTvNonMobileDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvNonMobileDeliveryDescription == null) {
                break missingId;
            }

            // Reached only when all three children were found. The root must itself be a
            // LinearLayout for this cast to succeed.
            return new TicketsViewBarcodeDeliveryOptionBinding((LinearLayout) rootView, ticketsIvNonMobileDelivery, ticketsTvNonMobileDeliveryName, ticketsTvNonMobileDeliveryDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
