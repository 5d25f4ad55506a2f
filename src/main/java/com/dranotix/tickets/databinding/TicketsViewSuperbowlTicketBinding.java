/*
 * Binds the tickets_view_superbowl_ticket layout, whose LinearLayout root holds a nested section,
 * row and seat block plus a location label and value. The nested block is found as a plain view
 * and handed to TicketsLayoutSectionRowSeatBinding.bind. Its nine children are checked there and
 * exposed through sectionRowSeatView rather than as fields here. A missing child at either level
 * ends binding with a NullPointerException naming the id.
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

public final class TicketsViewSuperbowlTicketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A binding, not a view; its getRoot gives the nested LinearLayout found under
     * section_row_seat_view.
     */
    @NonNull
    public final TicketsLayoutSectionRowSeatBinding sectionRowSeatView;

    @NonNull
    public final TextView ticketsTicketViewSuperbowlLocationLabel;

    @NonNull
    public final TextView ticketsTicketViewSuperbowlLocation;

    private TicketsViewSuperbowlTicketBinding(@NonNull LinearLayout rootView, @NonNull TicketsLayoutSectionRowSeatBinding sectionRowSeatView, @NonNull TextView ticketsTicketViewSuperbowlLocationLabel, @NonNull TextView ticketsTicketViewSuperbowlLocation) {
        this.rootView = rootView;
        this.sectionRowSeatView = sectionRowSeatView;
        this.ticketsTicketViewSuperbowlLocationLabel = ticketsTicketViewSuperbowlLocationLabel;
        this.ticketsTicketViewSuperbowlLocation = ticketsTicketViewSuperbowlLocation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsViewSuperbowlTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsViewSuperbowlTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tickets_view_superbowl_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsViewSuperbowlTicketBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.section_row_seat_view;
            // Typed as View because only the nested bind below decides whether it has the right
            // root type and children.
            View sectionRowSeatView = ViewBindings.findChildViewById(rootView, id);
            if (sectionRowSeatView == null) {
                break missingId;
            }
            // If this nested bind throws, its message names the inner missing id rather than
            // section_row_seat_view, and the location lookups below never run.
            TicketsLayoutSectionRowSeatBinding binding_sectionRowSeatView = TicketsLayoutSectionRowSeatBinding.bind(sectionRowSeatView);

            id = R.id.tickets_ticket_view_superbowl_location_label;
            TextView ticketsTicketViewSuperbowlLocationLabel = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTicketViewSuperbowlLocationLabel == null) {
                break missingId;
            }

            id = R.id.tickets_ticket_view_superbowl_location;
            TextView ticketsTicketViewSuperbowlLocation = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTicketViewSuperbowlLocation == null) {
                break missingId;
            }

            // The outer root cast comes last, after the nested binding and both location views
            // exist.
            return new TicketsViewSuperbowlTicketBinding((LinearLayout) rootView, binding_sectionRowSeatView, ticketsTicketViewSuperbowlLocationLabel, ticketsTicketViewSuperbowlLocation);
        }
        // Only breaks from this method reach here; failures inside the nested bind have already
        // thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
