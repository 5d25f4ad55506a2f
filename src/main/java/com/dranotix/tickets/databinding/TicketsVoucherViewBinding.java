/*
 * Binds the tickets_voucher_view layout, a LinearLayout root with a title text view and a voucher
 * view. bind finds the title and then the voucher view by id and throws a NullPointerException
 * naming the first one absent. Both inflate overloads end by calling bind on the new root.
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

public final class TicketsVoucherViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ticketsVoucherTitle;

    /**
     * Typed only as View, so any view class under this id passes bind; callers that need more must
     * cast it themselves.
     */
    @NonNull
    public final View ticketsVoucherView;

    private TicketsVoucherViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsVoucherTitle, @NonNull View ticketsVoucherView) {
        this.rootView = rootView;
        this.ticketsVoucherTitle = ticketsVoucherTitle;
        this.ticketsVoucherView = ticketsVoucherView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsVoucherViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsVoucherViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the result is the layout root, then added to parent only when
        // asked.
        View root = inflater.inflate(R.layout.tickets_voucher_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsVoucherViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tickets_voucher_title;
            TextView ticketsVoucherTitle = ViewBindings.findChildViewById(rootView, id);
            if (ticketsVoucherTitle == null) {
                break missingId;
            }

            id = R.id.tickets_voucher_view;
            View ticketsVoucherView = ViewBindings.findChildViewById(rootView, id);
            if (ticketsVoucherView == null) {
                break missingId;
            }

            return new TicketsVoucherViewBinding((LinearLayout) rootView, ticketsVoucherTitle, ticketsVoucherView);
        }
        // id holds the lookup that failed, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
