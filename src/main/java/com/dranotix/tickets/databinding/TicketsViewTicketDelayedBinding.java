/*
 * Binds the tickets_view_ticket_delayed layout, whose root is a single TextView with no children
 * to look up, so the binding only wraps that root.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dranotix.tickets.R;

public final class TicketsViewTicketDelayedBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private TicketsViewTicketDelayedBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsViewTicketDelayedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsViewTicketDelayedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tickets_view_ticket_delayed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsViewTicketDelayedBinding bind(@NonNull View rootView) {
        // With no child lookups, this check and the cast are the only validation. A null gives a
        // NullPointerException naming rootView, and a root that is not a TextView fails at the
        // cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TicketsViewTicketDelayedBinding((TextView) rootView);
    }
}
