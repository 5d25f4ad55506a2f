/*
 * Gives typed access to the layout tickets_activity_event_tickets_list: its ConstraintLayout root
 * and the FrameLayout inside it. inflate builds the tree and delegates to bind. bind resolves the
 * child once and returns a holder of final references, or throws naming the missing ID.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsActivityEventTicketsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; the root is exposed again under its own ID field.
     */
    @NonNull
    public final ConstraintLayout ticketsClActivityTicketsRoot;

    @NonNull
    public final FrameLayout ticketsFlTicketContent;

    private TicketsActivityEventTicketsListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ticketsClActivityTicketsRoot, @NonNull FrameLayout ticketsFlTicketContent) {
        this.rootView = rootView;
        this.ticketsClActivityTicketsRoot = ticketsClActivityTicketsRoot;
        this.ticketsFlTicketContent = ticketsFlTicketContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsActivityEventTicketsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsActivityEventTicketsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets a given parent supply layout parameters,
        // while attachment is left to the explicit addView below.
        View root = inflater.inflate(R.layout.tickets_activity_event_tickets_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsActivityEventTicketsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root directly, because findChildViewById searches only the root's
            // descendants and would not match the root's own ID.
            ConstraintLayout ticketsClActivityTicketsRoot = (ConstraintLayout) rootView;

            id = R.id.tickets_fl_ticket_content;
            FrameLayout ticketsFlTicketContent = ViewBindings.findChildViewById(rootView, id);
            if (ticketsFlTicketContent == null) {
                break missingId;
            }

            return new TicketsActivityEventTicketsListBinding((ConstraintLayout) rootView, ticketsClActivityTicketsRoot, ticketsFlTicketContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown when the content frame is missing; id then holds R.id.tickets_fl_ticket_content,
        // the only ID tried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
