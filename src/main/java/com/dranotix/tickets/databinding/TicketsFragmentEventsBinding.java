/*
 * Gives typed access to the layout tickets_fragment_events: a LinearLayout root holding a
 * ComposeView, a TabLayout and a ViewPager2. inflate builds the tree and passes it to bind. bind
 * finds the three children in that order and returns the holder, or throws naming the first one
 * absent.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dranotix.tickets.R;
import com.google.android.material.tabs.TabLayout;

public final class TicketsFragmentEventsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A ComposeView, which shows nothing until Compose content is set on it.
     */
    @NonNull
    public final ComposeView ticketsPendingAssignsBanner;

    @NonNull
    public final TabLayout ticketsEventsTabLayout;

    /**
     * A ViewPager2, not the older ViewPager, so it takes a RecyclerView.Adapter.
     */
    @NonNull
    public final ViewPager2 ticketsEventsPager;

    private TicketsFragmentEventsBinding(@NonNull LinearLayout rootView, @NonNull ComposeView ticketsPendingAssignsBanner, @NonNull TabLayout ticketsEventsTabLayout, @NonNull ViewPager2 ticketsEventsPager) {
        this.rootView = rootView;
        this.ticketsPendingAssignsBanner = ticketsPendingAssignsBanner;
        this.ticketsEventsTabLayout = ticketsEventsTabLayout;
        this.ticketsEventsPager = ticketsEventsPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsFragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the root has no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters here; attaching is done by the
        // explicit addView.
        View root = inflater.inflate(R.layout.tickets_fragment_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentEventsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The banner is looked up first; if absent, the tab layout and pager are never sought
            // and the error names tickets_pending_assigns_banner.
            id = R.id.tickets_pending_assigns_banner;
            ComposeView ticketsPendingAssignsBanner = ViewBindings.findChildViewById(rootView, id);
            if (ticketsPendingAssignsBanner == null) {
                break missingId;
            }

            id = R.id.tickets_events_tab_layout;
            TabLayout ticketsEventsTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (ticketsEventsTabLayout == null) {
                break missingId;
            }

            id = R.id.tickets_events_pager;
            ViewPager2 ticketsEventsPager = ViewBindings.findChildViewById(rootView, id);
            if (ticketsEventsPager == null) {
                break missingId;
            }

            // Reached only with all three views found, so no field of the result is null.
            return new TicketsFragmentEventsBinding((LinearLayout) rootView, ticketsPendingAssignsBanner, ticketsEventsTabLayout, ticketsEventsPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
