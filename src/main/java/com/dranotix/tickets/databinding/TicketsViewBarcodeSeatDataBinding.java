/*
 * Binds the tickets_view_barcode_seat_data layout, a LinearLayout root with a label text view and
 * a value text view. bind looks up the label before the value and throws a NullPointerException
 * naming the first one absent. Both inflate overloads finish by calling bind on the new root.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsViewBarcodeSeatDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ticketsSeatDataLabel;

    @NonNull
    public final TextView ticketsSeatDataValue;

    private TicketsViewBarcodeSeatDataBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsSeatDataLabel, @NonNull TextView ticketsSeatDataValue) {
        this.rootView = rootView;
        this.ticketsSeatDataLabel = ticketsSeatDataLabel;
        this.ticketsSeatDataValue = ticketsSeatDataValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsViewBarcodeSeatDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the row with no parent, so it stays detached until getRoot is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsViewBarcodeSeatDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tickets_view_barcode_seat_data, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent; with attachToParent true and a null parent this
            // call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsViewBarcodeSeatDataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tickets_seat_data_label;
            TextView ticketsSeatDataLabel = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSeatDataLabel == null) {
                break missingId;
            }

            id = R.id.tickets_seat_data_value;
            TextView ticketsSeatDataValue = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSeatDataValue == null) {
                break missingId;
            }

            // Constructed only after both lookups succeed, so neither field can be null.
            return new TicketsViewBarcodeSeatDataBinding((LinearLayout) rootView, ticketsSeatDataLabel, ticketsSeatDataValue);
        }
        // id still holds the failed lookup. getResourceName turns it into a readable
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
