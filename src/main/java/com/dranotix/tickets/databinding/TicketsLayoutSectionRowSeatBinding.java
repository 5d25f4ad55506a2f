/*
 * Holds typed references to the views of the tickets_layout_section_row_seat layout: a
 * LinearLayout root with eight text views and one image button. Both inflate overloads end in
 * bind, and bind can also wrap a root that already exists, as TicketsViewSuperbowlTicketBinding
 * does for a nested copy of this layout. bind looks up each child by id in a fixed order and
 * throws at the first one missing, so every field of a built binding is set. The fields are final
 * and never refreshed, so they point at the views that were present when bind ran.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsLayoutSectionRowSeatBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to LinearLayout; getRoot hands it back
     * unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ticketsTitleLeftBar;

    @NonNull
    public final TextView ticketsDescRightBarSection;

    @NonNull
    public final TextView ticketsTitleCenterBar;

    @NonNull
    public final TextView ticketsDescCenterBarRow;

    @NonNull
    public final TextView ticketsTitleRightBar;

    @NonNull
    public final TextView ticketsDescLeftBarSeat;

    @NonNull
    public final TextView ticketsSeatType;

    @NonNull
    public final ImageButton ticketsIbInfoIcon;

    @NonNull
    public final TextView ticketsGeneralAdmissionLabel;

    /**
     * Private so that instances come only from bind, after every child has been found.
     */
    private TicketsLayoutSectionRowSeatBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsTitleLeftBar, @NonNull TextView ticketsDescRightBarSection, @NonNull TextView ticketsTitleCenterBar, @NonNull TextView ticketsDescCenterBarRow, @NonNull TextView ticketsTitleRightBar, @NonNull TextView ticketsDescLeftBarSeat, @NonNull TextView ticketsSeatType, @NonNull ImageButton ticketsIbInfoIcon, @NonNull TextView ticketsGeneralAdmissionLabel) {
        this.rootView = rootView;
        this.ticketsTitleLeftBar = ticketsTitleLeftBar;
        this.ticketsDescRightBarSection = ticketsDescRightBarSection;
        this.ticketsTitleCenterBar = ticketsTitleCenterBar;
        this.ticketsDescCenterBarRow = ticketsDescCenterBarRow;
        this.ticketsTitleRightBar = ticketsTitleRightBar;
        this.ticketsDescLeftBarSeat = ticketsDescLeftBarSeat;
        this.ticketsSeatType = ticketsSeatType;
        this.ticketsIbInfoIcon = ticketsIbInfoIcon;
        this.ticketsGeneralAdmissionLabel = ticketsGeneralAdmissionLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsLayoutSectionRowSeatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsLayoutSectionRowSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is always false here and attaching is done by hand, so root is the
        // layout's own root and not the parent, which bind needs. The parent still supplies layout
        // params. With attachToParent true the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.tickets_layout_section_row_seat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsLayoutSectionRowSeatBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id before the lookup, so a break out of this labelled block leaves
        // id naming the first missing view, which the code after the block reports.
        missingId: {
            id = R.id.tickets_title_left_bar;
            // The search runs over the children of rootView, not rootView itself. A view with this
            // id but of another type throws ClassCastException at the assignment.
            TextView ticketsTitleLeftBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTitleLeftBar == null) {
                break missingId;
            }

            id = R.id.tickets_desc_right_bar_section;
            TextView ticketsDescRightBarSection = ViewBindings.findChildViewById(rootView, id);
            if (ticketsDescRightBarSection == null) {
                break missingId;
            }

            id = R.id.tickets_title_center_bar;
            TextView ticketsTitleCenterBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTitleCenterBar == null) {
                break missingId;
            }

            id = R.id.tickets_desc_center_bar_row;
            TextView ticketsDescCenterBarRow = ViewBindings.findChildViewById(rootView, id);
            if (ticketsDescCenterBarRow == null) {
                break missingId;
            }

            id = R.id.tickets_title_right_bar;
            TextView ticketsTitleRightBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTitleRightBar == null) {
                break missingId;
            }

            id = R.id.tickets_desc_left_bar_seat;
            TextView ticketsDescLeftBarSeat = ViewBindings.findChildViewById(rootView, id);
            if (ticketsDescLeftBarSeat == null) {
                break missingId;
            }

            id = R.id.tickets_seat_type;
            TextView ticketsSeatType = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSeatType == null) {
                break missingId;
            }

            id = R.id.tickets_ib_info_icon;
            ImageButton ticketsIbInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (ticketsIbInfoIcon == null) {
                break missingId;
            }

            id = R.id.tickets_general_admission_label;
            TextView ticketsGeneralAdmissionLabel = ViewBindings.findChildViewById(rootView, id);
            if (ticketsGeneralAdmissionLabel == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all nine lookups succeed, and it throws
            // ClassCastException for a root of another type.
            return new TicketsLayoutSectionRowSeatBinding((LinearLayout) rootView, ticketsTitleLeftBar, ticketsDescRightBarSection, ticketsTitleCenterBar, ticketsDescCenterBarRow, ticketsTitleRightBar, ticketsDescLeftBarSeat, ticketsSeatType, ticketsIbInfoIcon, ticketsGeneralAdmissionLabel);
        }
        // Reached only through a break. getResourceName gives a name of the form package:id/entry,
        // so a missing tickets_seat_type is reported under that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
