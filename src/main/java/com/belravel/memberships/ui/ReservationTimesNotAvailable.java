/*
 * Tells the user no table is free by filling one string resource with the venue from
 * MembershipsManager and the party size, date and time from the fragment arguments. Its only
 * action pops the back stack.
 */
package com.belravel.memberships.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.R;
import com.belravel.memberships.util.UIUtils;

/**
 * Step of the reservation flow shown when the restaurant has no table for the request; back returns to the
 * request form.
 */
public class ReservationTimesNotAvailable extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservation_times_not_available, container, false);
        // The arguments must be set and hold strings under "partySize", "date" and "time". Without
        // arguments getArguments returns null, and the next statement throws.
        Bundle bundle = getArguments();
        ((TextView) view.findViewById(R.id.times_not_available_text_view)).setText(getString(R.string.memberships_sdk_times_not_available,
                MembershipsManager.getInstance().getVenueName(), bundle.getString("partySize"),
                UIUtils.formatDateToDisplay(bundle.getString("date"), true), bundle.getString("time")));
        view.findViewById(R.id.times_not_available_back_button).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return view;
    }
}
