/*
 * Binds the send-to layout to typed fields. inflate builds the view tree from
 * R.layout.tickets_fragment_send_to and hands it to bind. bind looks up two Buttons and a
 * FrameLayout under the root and fails at once if any is absent. The instance keeps the root and
 * the three views for its whole life, so callers read fields instead of repeating lookups.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Instances come only from bind, because the constructor is private, so every held view was found
 * under the same root.
 */
public final class TicketsFragmentSendToBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button ticketsTransferSelectFromContacts;

    @NonNull
    public final Button ticketsTransferAddRecipient;

    @NonNull
    public final FrameLayout ticketsSendToProgress;

    private TicketsFragmentSendToBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsTransferSelectFromContacts, @NonNull Button ticketsTransferAddRecipient, @NonNull FrameLayout ticketsSendToProgress) {
        this.rootView = rootView;
        this.ticketsTransferSelectFromContacts = ticketsTransferSelectFromContacts;
        this.ticketsTransferAddRecipient = ticketsTransferAddRecipient;
        this.ticketsSendToProgress = ticketsSendToProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsFragmentSendToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentSendToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent without adding it; the add happens next only when asked, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.tickets_fragment_send_to, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentSendToBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so after a break it names the first view that was not
        // found.
        int id;
        missingId: {
            id = R.id.tickets_transfer_select_from_contacts;
            Button ticketsTransferSelectFromContacts = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTransferSelectFromContacts == null) {
                break missingId;
            }

            id = R.id.tickets_transfer_add_recipient;
            Button ticketsTransferAddRecipient = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTransferAddRecipient == null) {
                break missingId;
            }

            id = R.id.tickets_send_to_progress;
            FrameLayout ticketsSendToProgress = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendToProgress == null) {
                break missingId;
            }

            // This line is reached only when all three lookups succeed; the root must be a
            // FrameLayout, or this cast throws ClassCastException.
            return new TicketsFragmentSendToBinding((FrameLayout) rootView, ticketsTransferSelectFromContacts, ticketsTransferAddRecipient, ticketsSendToProgress);
        }
        // For example, if the select-from-contacts button is found but the add-recipient button is
        // not, id still holds R.id.tickets_transfer_add_recipient, and getResourceName turns it
        // into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
