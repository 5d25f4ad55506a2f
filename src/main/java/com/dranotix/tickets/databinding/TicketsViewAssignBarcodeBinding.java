/*
 * Binds the tickets_view_assign_barcode layout, a LinearLayout root holding a title text view and
 * one button, to typed fields. Inflating always goes through bind, which finds both children by id
 * and throws if either is absent, so callers can use both fields without null checks.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsViewAssignBarcodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ticketsTvAssignBarcodeTitle;

    @NonNull
    public final Button ticketsBtnAssignViewEntryDetails;

    private TicketsViewAssignBarcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsTvAssignBarcodeTitle, @NonNull Button ticketsBtnAssignViewEntryDetails) {
        this.rootView = rootView;
        this.ticketsTvAssignBarcodeTitle = ticketsTvAssignBarcodeTitle;
        this.ticketsBtnAssignViewEntryDetails = ticketsBtnAssignViewEntryDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsViewAssignBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsViewAssignBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument stays false in the inflater call so that the returned view is this
        // layout's root. Attaching happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.tickets_view_assign_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsViewAssignBarcodeBinding bind(@NonNull View rootView) {
        int id;
        // The title is looked up first, so if both children are missing the error names the title
        // id.
        missingId: {
            id = R.id.tickets_tv_assign_barcode_title;
            TextView ticketsTvAssignBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvAssignBarcodeTitle == null) {
                break missingId;
            }

            id = R.id.tickets_btn_assign_view_entry_details;
            // The view with this id must be a Button or a subclass; otherwise the assignment
            // throws ClassCastException.
            Button ticketsBtnAssignViewEntryDetails = ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnAssignViewEntryDetails == null) {
                break missingId;
            }

            return new TicketsViewAssignBarcodeBinding((LinearLayout) rootView, ticketsTvAssignBarcodeTitle, ticketsBtnAssignViewEntryDetails);
        }
        // Only reached by a break. id still holds the lookup that failed, turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
