/*
 * Binds the specific seat selection layout to a title TextView and a RecyclerView. inflate builds
 * the tree, and bind checks that both children exist before wrapping them with the LinearLayout
 * root. A missing child ends in a NullPointerException that names its resource, so a layout edit
 * that drops or renames one shows up at the first bind.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsFragmentSpecificSeatSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ticketsSeatSelectionTitle;

    @NonNull
    public final RecyclerView ticketsGroupSeatSelectionRv;

    private TicketsFragmentSpecificSeatSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsSeatSelectionTitle, @NonNull RecyclerView ticketsGroupSeatSelectionRv) {
        this.rootView = rootView;
        this.ticketsSeatSelectionTitle = ticketsSeatSelectionTitle;
        this.ticketsGroupSeatSelectionRv = ticketsGroupSeatSelectionRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsFragmentSpecificSeatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root; use
        // the three-argument form when the view is going into a known container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentSpecificSeatSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached here, whatever the flag says; a manual addView follows only
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.tickets_fragment_specific_seat_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentSpecificSeatSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run title first, then list, so the first one missing decides which ID the
        // exception reports, and no binding is built from a partial set.
        missingId: {
            id = R.id.tickets_seat_selection_title;
            TextView ticketsSeatSelectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSeatSelectionTitle == null) {
                break missingId;
            }

            id = R.id.tickets_group_seat_selection_rv;
            RecyclerView ticketsGroupSeatSelectionRv = ViewBindings.findChildViewById(rootView, id);
            if (ticketsGroupSeatSelectionRv == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws even when both children
            // were found.
            return new TicketsFragmentSpecificSeatSelectionBinding((LinearLayout) rootView, ticketsSeatSelectionTitle, ticketsGroupSeatSelectionRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
