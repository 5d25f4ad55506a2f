/*
 * Binds the layout tickets_fragment_events_list, whose LinearLayout root holds a
 * SwipeRefreshLayout and a RecyclerView, to two typed fields. inflate builds the tree and hands it
 * to bind. bind resolves both views once and throws with the first absent ID.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsFragmentEventsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * findChildViewById searches all descendants, so the RecyclerView is found whether or not it
     * sits inside the SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout ticketsSwEventList;

    @NonNull
    public final RecyclerView ticketsRvEventList;

    private TicketsFragmentEventsListBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout ticketsSwEventList, @NonNull RecyclerView ticketsRvEventList) {
        this.rootView = rootView;
        this.ticketsSwEventList = ticketsSwEventList;
        this.ticketsRvEventList = ticketsRvEventList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the following addView attaches it and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.tickets_fragment_events_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentEventsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The refresh layout is sought first, so when both are absent the error names
            // tickets_sw_event_list.
            id = R.id.tickets_sw_event_list;
            SwipeRefreshLayout ticketsSwEventList = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSwEventList == null) {
                break missingId;
            }

            id = R.id.tickets_rv_event_list;
            RecyclerView ticketsRvEventList = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRvEventList == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
            return new TicketsFragmentEventsListBinding((LinearLayout) rootView, ticketsSwEventList, ticketsRvEventList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // An absent view always ends here; bind never returns a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
