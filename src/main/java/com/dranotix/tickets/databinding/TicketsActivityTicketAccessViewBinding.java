/*
 * Holds typed references to the views of the layout tickets_activity_ticket_access_view: a
 * ConstraintLayout root containing an image, a toolbar with two text views, tab and page
 * navigation views and a sticky view pager. inflate builds the tree and hands it to bind, which
 * finds each child in a fixed order and stops at the first one absent. A successful bind yields an
 * object with only final fields, so no lookup is repeated afterwards.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.TmxPageNavigationView;
import com.dranotix.tickets.customui.TmxStickyViewPager;
import com.dranotix.tickets.customui.TmxTabNavigationView;

public final class TicketsActivityTicketAccessViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same view as rootView, since the root carries this ID.
     */
    @NonNull
    public final ConstraintLayout ticketsClEventTicketsBarcode;

    @NonNull
    public final ImageView ticketsIvEventImageBarcode;

    /**
     * The androidx Toolbar type, which is the type AppCompat's setSupportActionBar accepts.
     */
    @NonNull
    public final Toolbar ticketsTicketAccessToolbar;

    @NonNull
    public final TextView ticketsTicketAccessToolbarEvent;

    @NonNull
    public final TextView ticketsTicketAccessToolbarDate;

    @NonNull
    public final TmxTabNavigationView ticketsTabNavigationView;

    @NonNull
    public final TmxStickyViewPager ticketsTicketAccessViewPager;

    @NonNull
    public final TmxPageNavigationView ticketsPageNavigationView;

    /**
     * Only stores references; all lookups and checks happen in bind, the sole caller of this
     * private constructor.
     */
    private TicketsActivityTicketAccessViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ticketsClEventTicketsBarcode, @NonNull ImageView ticketsIvEventImageBarcode, @NonNull Toolbar ticketsTicketAccessToolbar, @NonNull TextView ticketsTicketAccessToolbarEvent, @NonNull TextView ticketsTicketAccessToolbarDate, @NonNull TmxTabNavigationView ticketsTabNavigationView, @NonNull TmxStickyViewPager ticketsTicketAccessViewPager, @NonNull TmxPageNavigationView ticketsPageNavigationView) {
        this.rootView = rootView;
        this.ticketsClEventTicketsBarcode = ticketsClEventTicketsBarcode;
        this.ticketsIvEventImageBarcode = ticketsIvEventImageBarcode;
        this.ticketsTicketAccessToolbar = ticketsTicketAccessToolbar;
        this.ticketsTicketAccessToolbarEvent = ticketsTicketAccessToolbarEvent;
        this.ticketsTicketAccessToolbarDate = ticketsTicketAccessToolbarDate;
        this.ticketsTabNavigationView = ticketsTabNavigationView;
        this.ticketsTicketAccessViewPager = ticketsTicketAccessViewPager;
        this.ticketsPageNavigationView = ticketsPageNavigationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsActivityTicketAccessViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsActivityTicketAccessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a null parent, as in the one-argument inflate, the root gets no layout parameters
        // from a parent and is returned detached.
        View root = inflater.inflate(R.layout.tickets_activity_ticket_access_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsActivityTicketAccessViewBinding bind(@NonNull View rootView) {
        // Taken from the root before the lookups, because findChildViewById only searches the
        // root's descendants and could not find the root's own ID.
        ConstraintLayout ticketsClEventTicketsBarcode = (ConstraintLayout) rootView;
        int id;
        missingId: {
            // Lookups run in field order; if for example the toolbar is absent, id holds
            // R.id.tickets_ticket_access_toolbar at the break and the later five views are never
            // sought.
            id = R.id.tickets_iv_event_image_barcode;
            ImageView ticketsIvEventImageBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ticketsIvEventImageBarcode == null) {
                break missingId;
            }

            id = R.id.tickets_ticket_access_toolbar;
            Toolbar ticketsTicketAccessToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTicketAccessToolbar == null) {
                break missingId;
            }

            id = R.id.tickets_ticket_access_toolbar_event;
            TextView ticketsTicketAccessToolbarEvent = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTicketAccessToolbarEvent == null) {
                break missingId;
            }

            id = R.id.tickets_ticket_access_toolbar_date;
            TextView ticketsTicketAccessToolbarDate = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTicketAccessToolbarDate == null) {
                break missingId;
            }

            id = R.id.tickets_tab_navigation_view;
            // findChildViewById is generic, so if the view with this ID is not a
            // TmxTabNavigationView the assignment fails with a ClassCastException rather than
            // yielding null.
            TmxTabNavigationView ticketsTabNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTabNavigationView == null) {
                break missingId;
            }

            id = R.id.tickets_ticket_access_view_pager;
            TmxStickyViewPager ticketsTicketAccessViewPager = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTicketAccessViewPager == null) {
                break missingId;
            }

            id = R.id.tickets_page_navigation_view;
            TmxPageNavigationView ticketsPageNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (ticketsPageNavigationView == null) {
                break missingId;
            }

            // Every argument is non-null here, matching the @NonNull annotations on the fields.
            return new TicketsActivityTicketAccessViewBinding((ConstraintLayout) rootView, ticketsClEventTicketsBarcode, ticketsIvEventImageBarcode, ticketsTicketAccessToolbar, ticketsTicketAccessToolbarEvent, ticketsTicketAccessToolbarDate, ticketsTabNavigationView, ticketsTicketAccessViewPager, ticketsPageNavigationView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
