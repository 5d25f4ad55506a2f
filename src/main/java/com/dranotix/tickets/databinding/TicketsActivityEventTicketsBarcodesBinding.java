/*
 * Wraps the layout tickets_activity_event_tickets_barcodes so callers reach its FrameLayout root
 * and its single ViewPager through typed fields instead of lookups. Either inflate overload
 * produces the view tree and hands it to bind, which finds the ViewPager once and fails fast when
 * it is absent. The resulting object only holds references and keeps no other state.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dranotix.tickets.R;

public final class TicketsActivityEventTicketsBarcodesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager ticketsVpEventTicketsBarcode;

    private TicketsActivityEventTicketsBarcodesBinding(@NonNull FrameLayout rootView, @NonNull ViewPager ticketsVpEventTicketsBarcode) {
        this.rootView = rootView;
        this.ticketsVpEventTicketsBarcode = ticketsVpEventTicketsBarcode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsActivityEventTicketsBarcodesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsActivityEventTicketsBarcodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attaching happens below, so attachToParent
        // true with a null parent throws a NullPointerException from addView.
        View root = inflater.inflate(R.layout.tickets_activity_event_tickets_barcodes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsActivityEventTicketsBarcodesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tickets_vp_event_tickets_barcode;
            ViewPager ticketsVpEventTicketsBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ticketsVpEventTicketsBarcode == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new TicketsActivityEventTicketsBarcodesBinding((FrameLayout) rootView, ticketsVpEventTicketsBarcode);
        }
        // Reached only when the lookup failed; id still holds the ID that was being sought, so the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
