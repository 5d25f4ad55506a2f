/*
 * Binds the layout tickets_activity_thirdparty_ticket_info, a LinearLayout root holding a
 * MaterialToolbar and a FrameLayout, to final fields. inflate creates the tree and passes it to
 * bind. bind looks up the toolbar and then the frame, and constructs the holder only when both
 * exist.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class TicketsActivityThirdpartyTicketInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar ticketsTbThirdPartyTicketInfo;

    @NonNull
    public final FrameLayout ticketsFlThirdPartyTicketInfo;

    private TicketsActivityThirdpartyTicketInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar ticketsTbThirdPartyTicketInfo, @NonNull FrameLayout ticketsFlThirdPartyTicketInfo) {
        this.rootView = rootView;
        this.ticketsTbThirdPartyTicketInfo = ticketsTbThirdPartyTicketInfo;
        this.ticketsFlThirdPartyTicketInfo = ticketsFlThirdPartyTicketInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsActivityThirdpartyTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsActivityThirdpartyTicketInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters; the view is attached only by the
        // addView call that follows, only when attachToParent is true, and that call needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.tickets_activity_thirdparty_ticket_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsActivityThirdpartyTicketInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, after a break, it names the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.tickets_tb_third_party_ticket_info;
            MaterialToolbar ticketsTbThirdPartyTicketInfo = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTbThirdPartyTicketInfo == null) {
                // Toolbar absent: the frame is never looked up and the error reports
                // tickets_tb_third_party_ticket_info.
                break missingId;
            }

            id = R.id.tickets_fl_third_party_ticket_info;
            FrameLayout ticketsFlThirdPartyTicketInfo = ViewBindings.findChildViewById(rootView, id);
            if (ticketsFlThirdPartyTicketInfo == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type.
            return new TicketsActivityThirdpartyTicketInfoBinding((LinearLayout) rootView, ticketsTbThirdPartyTicketInfo, ticketsFlThirdPartyTicketInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
