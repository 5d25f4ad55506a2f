/*
 * Binds the ticket layout. bind walks eight IDs in a fixed order under the LinearLayout root and
 * collects a gate TextView, several FrameLayouts, an ImageView, a ConstraintLayout, an ImageButton
 * and one nested TicketsLayoutSectionRowSeatBinding for an included layout. inflate only produces
 * the tree and defers to bind, so both routes go through the same checks. The result keeps every
 * view as a non-null final field, and the included layout is reached through its own binding type
 * rather than as a bare View.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsFragmentTicketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ticketsTvGate;

    @NonNull
    public final FrameLayout ticketsIncludeTicketImage;

    @NonNull
    public final ImageView ticketsIvTicketmasterVerifiedLogo;

    @NonNull
    public final ConstraintLayout ticketsRlSeatInfo;

    /**
     * This field holds the nested binding object, not the included layout's root View, so callers
     * reach that layout through TicketsLayoutSectionRowSeatBinding.
     */
    @NonNull
    public final TicketsLayoutSectionRowSeatBinding ticketsLayoutSectionRowSeat;

    @NonNull
    public final ImageButton ticketsBtnInfo;

    @NonNull
    public final FrameLayout ticketsViewBottomSmall;

    @NonNull
    public final FrameLayout ticketsFlTicketState;

    /**
     * Arguments follow the same order as the lookups in bind; several share a type such as
     * FrameLayout, so swapping two still compiles but wires the wrong views.
     */
    private TicketsFragmentTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsTvGate, @NonNull FrameLayout ticketsIncludeTicketImage, @NonNull ImageView ticketsIvTicketmasterVerifiedLogo, @NonNull ConstraintLayout ticketsRlSeatInfo, @NonNull TicketsLayoutSectionRowSeatBinding ticketsLayoutSectionRowSeat, @NonNull ImageButton ticketsBtnInfo, @NonNull FrameLayout ticketsViewBottomSmall, @NonNull FrameLayout ticketsFlTicketState) {
        this.rootView = rootView;
        this.ticketsTvGate = ticketsTvGate;
        this.ticketsIncludeTicketImage = ticketsIncludeTicketImage;
        this.ticketsIvTicketmasterVerifiedLogo = ticketsIvTicketmasterVerifiedLogo;
        this.ticketsRlSeatInfo = ticketsRlSeatInfo;
        this.ticketsLayoutSectionRowSeat = ticketsLayoutSectionRowSeat;
        this.ticketsBtnInfo = ticketsBtnInfo;
        this.ticketsViewBottomSmall = ticketsViewBottomSmall;
        this.ticketsFlTicketState = ticketsFlTicketState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsFragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation, so layout params come from parent without adding
        // the view; the addView below runs only for attachToParent, and it needs parent to be
        // non-null then.
        View root = inflater.inflate(R.layout.tickets_fragment_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentTicketBinding bind(@NonNull View rootView) {
        // id tracks the ID being resolved, and every break leaves it on the failing lookup, which
        // the code after the block turns into the error message.
        int id;
        missingId: {
            id = R.id.tickets_tv_gate;
            TextView ticketsTvGate = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvGate == null) {
                break missingId;
            }

            id = R.id.tickets_include_ticket_image;
            FrameLayout ticketsIncludeTicketImage = ViewBindings.findChildViewById(rootView, id);
            if (ticketsIncludeTicketImage == null) {
                break missingId;
            }

            id = R.id.tickets_iv_ticketmaster_verified_logo;
            ImageView ticketsIvTicketmasterVerifiedLogo = ViewBindings.findChildViewById(rootView, id);
            if (ticketsIvTicketmasterVerifiedLogo == null) {
                break missingId;
            }

            id = R.id.tickets_rl_seat_info;
            ConstraintLayout ticketsRlSeatInfo = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRlSeatInfo == null) {
                break missingId;
            }

            id = R.id.tickets_layout_section_row_seat;
            // The include is first found as a plain View, so a missing include reports its own ID
            // through the break. Only a found view reaches the nested bind, and any exception
            // thrown inside that call propagates as-is instead of going through the missingId
            // path.
            View ticketsLayoutSectionRowSeatView = ViewBindings.findChildViewById(rootView, id);
            if (ticketsLayoutSectionRowSeatView == null) {
                break missingId;
            }
            TicketsLayoutSectionRowSeatBinding ticketsLayoutSectionRowSeat = TicketsLayoutSectionRowSeatBinding.bind(ticketsLayoutSectionRowSeatView);

            id = R.id.tickets_btn_info;
            ImageButton ticketsBtnInfo = ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnInfo == null) {
                break missingId;
            }

            id = R.id.tickets_view_bottom_small;
            FrameLayout ticketsViewBottomSmall = ViewBindings.findChildViewById(rootView, id);
            if (ticketsViewBottomSmall == null) {
                break missingId;
            }

            id = R.id.tickets_fl_ticket_state;
            FrameLayout ticketsFlTicketState = ViewBindings.findChildViewById(rootView, id);
            if (ticketsFlTicketState == null) {
                break missingId;
            }

            // This line is reached only when all eight lookups and the nested bind succeed; the
            // cast requires a LinearLayout root, and it comes after the lookups, so a missing
            // child is reported first.
            return new TicketsFragmentTicketBinding((LinearLayout) rootView, ticketsTvGate, ticketsIncludeTicketImage, ticketsIvTicketmasterVerifiedLogo, ticketsRlSeatInfo, ticketsLayoutSectionRowSeat, ticketsBtnInfo, ticketsViewBottomSmall, ticketsFlTicketState);
        }
        // For example, with tickets_btn_info absent, the five earlier lookups (the nested bind
        // included) succeed, id is R.id.tickets_btn_info at the break, and the message ends with
        // that resource's package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
