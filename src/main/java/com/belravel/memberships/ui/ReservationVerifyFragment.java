package com.belravel.memberships.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.MembershipsSDK;
import com.belravel.memberships.R;
import com.belravel.memberships.data.model.response.ReservationConfirmationInfo;
import com.belravel.memberships.data.model.response.RestaurantAvailabilityTimes;
import com.belravel.memberships.util.RecyclerViewEdgeDecorator;
import com.belravel.memberships.util.UIUtils;
import com.belravel.memberships.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Step of the reservation flow where the user reviews party size, date and time, picks another
 * time if the preferred one is taken, adds notes and sends the request.
 */
public class ReservationVerifyFragment extends BaseFragment implements AvailableTimesAdapter.ItemClickListener {

    EditText verifyReservationNotesEditText;
    Button verifyReservationConfirmReservationButton;

    View rootView;
    TextView verifyReservationStringTextView;
    TextView verifyReservationPartySizeTextView;
    TextView verifyReservationDateTextView;
    TextView timeErrorTextView;

    RecyclerView timeRecyclerView;
    AvailableTimesAdapter availableTimesAdapter;

    String partySizeDisplayString;
    String notes;
    String unUsableTime = "";
    Boolean unUsableTimeBoolean = false;

    private Disposable sendReservationInfoDisposable;

    /**
     * Inflate the verify reservation fragment layout
     *
     * @param inflater           the layout inflater
     * @param container          a reference to the container
     * @param savedInstanceState a reference to the saved instance state
     * @return rootView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reservation_verification, container, false);

        verifyReservationStringTextView = rootView.findViewById(R.id.verify_reservation_string_text_view);
        verifyReservationPartySizeTextView = rootView.findViewById(R.id.verify_reservation_party_size_text_view);
        verifyReservationDateTextView = rootView.findViewById(R.id.verify_reservation_date_text_view);
        verifyReservationNotesEditText = rootView.findViewById(R.id.verify_reservation_notes_edit_text);
        verifyReservationConfirmReservationButton = rootView.findViewById(R.id.verify_reservation_confirm_reservation_button);
        timeRecyclerView = rootView.findViewById(R.id.verify_reservation_time_recycler_view);
        timeErrorTextView = rootView.findViewById(R.id.time_error_text_view);


        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String reviewReservationFor = "Review your reservation for " + MembershipsManager.getInstance().getVenueName();
        verifyReservationStringTextView.setText(reviewReservationFor);

        String partySize = MembershipsManager.getInstance().getPartySize();
        // The party size is stored as a string. A value that is not numeric makes parseInt throw
        // here.
        if (Integer.parseInt(partySize) == 1) {
            partySizeDisplayString = partySize + " person";
        } else {
            partySizeDisplayString = partySize + " people";
        }

        verifyReservationPartySizeTextView.setText(partySizeDisplayString);
        String date = MembershipsManager.getInstance().getReservationDate();
        String formattedDate = UIUtils.formatDateToDisplay(date, false);
        verifyReservationDateTextView.setText(formattedDate);
        displayAvailableTimes();


        verifyReservationConfirmReservationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling before the request blocks a second submission while one is in flight.
                // onResume turns the button back on, unless the preferred time is not available;
                // so does a failure that is not an HTTP error.
                verifyReservationConfirmReservationButton.setEnabled(false);
                confirmReservation();
            }
        });

        MembershipsManager.getInstance().setActionBarTitle(getResources().getString(R.string.memberships_sdk_reservation_verify_title), getActivity(), ContextCompat.getColor(getContext(), R.color.memberships_sdk_actionbar_title_color));
        verifyReservationNotesEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        verifyReservationNotesEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The time error is shown while the preferred time is not available, until onItemClick
        // picks a selectable time and clears it.
        verifyReservationConfirmReservationButton.setEnabled(timeErrorTextView.getText().length() == 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending request stops the observer from touching views or the activity
        // after the fragment is destroyed.
        if (sendReservationInfoDisposable != null && !sendReservationInfoDisposable.isDisposed()) {
            sendReservationInfoDisposable.dispose();
        }
    }

    /**
     * Sets the adapter for the {@link RecyclerView} using the list of restaurant availability times and implements
     * the adapter {@link AvailableTimesAdapter.ItemClickListener} to handle item clicks
     */
    private void displayAvailableTimes() {
        // A leading zero is stripped so the requested time compares equal to the stored
        // availability entries. Example: "07:30" becomes "7:30", while "10:00" is kept as is.
        String reservationTimeNoZero = formatTimeForComparison(MembershipsManager.getInstance().getReservationTime());
        RestaurantAvailabilityTimes userRequestedTime = new RestaurantAvailabilityTimes();
        userRequestedTime.setTime(reservationTimeNoZero);
        // The times this screen shows: a copy, so the entry added below stays out of the shared
        // manager list and is not found there when the view is made again.
        List<RestaurantAvailabilityTimes> shownTimes = new ArrayList<>(MembershipsManager.getInstance().getRestaurantAvailabilityTimes());

        // contains() depends on RestaurantAvailabilityTimes.equals, so the probe object built
        // above is matched by whatever fields that equals compares.
        if (!MembershipsManager.getInstance().getRestaurantAvailabilityTimes().contains(userRequestedTime)) {
            userRequestedTime.setTimeAvailable(false);
            // The missing time is put at index 0 of the shown times, flagged unavailable, so the
            // user still sees it.
            shownTimes.add(0, userRequestedTime);
            timeErrorTextView.setText("Your preferred time is not available");
            // Confirm stays disabled until onItemClick picks a selectable time. The button is also
            // shrunk to 50dp here, and onItemClick restores it to 62dp.
            verifyReservationConfirmReservationButton.setEnabled(false);
            ViewGroup.LayoutParams params = verifyReservationConfirmReservationButton.getLayoutParams();
            params.height = Utils.dpToPx(50, Objects.requireNonNull(getContext()));
            verifyReservationConfirmReservationButton.setLayoutParams(params);
        } else {
            List<RestaurantAvailabilityTimes> restaurantAvailabilityTimesList = MembershipsManager.getInstance().getRestaurantAvailabilityTimes();
            for (RestaurantAvailabilityTimes restaurantAvailabilityTimes : restaurantAvailabilityTimesList) {
                if (restaurantAvailabilityTimes.equals(userRequestedTime)) {
                    restaurantAvailabilityTimes.setTimeSelected(true);
                }
            }
        }

        // set up the RecyclerView
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        timeRecyclerView.setLayoutManager(layoutManager);
        availableTimesAdapter = new AvailableTimesAdapter(shownTimes, MembershipsManager.getInstance().getReservationTime());
        availableTimesAdapter.setClickListener(this);

        timeRecyclerView.setAdapter(availableTimesAdapter);
        // Each call adds another decorator. If this method ever runs again on the same view, the
        // edge spacing piles up.
        timeRecyclerView.addItemDecoration(new RecyclerViewEdgeDecorator(Utils.dpToPx(26, getActivity())));


        // The loop keeps the last matching index. With no match the list scrolls to position 0,
        // where an unavailable requested time was placed above.
        String reservationTime = formatTimeForComparison(MembershipsManager.getInstance().getReservationTime());
        int timePosition = 0;
        for (int i = 0; i < shownTimes.size(); i++) {
            if (reservationTime.equalsIgnoreCase(shownTimes.get(i).getTime())) {
                timePosition = i;
            }
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // The 21dp offset keeps the selected time a little in from the left edge instead of flush
        // against it.
        linearLayoutManager.scrollToPositionWithOffset(timePosition, Utils.dpToPx(21, getActivity()));
    }

    /**
     * Needs at least one character: an empty reservation time makes substring(0, 1) throw. Only
     * one leading zero is removed.
     */
    private String formatTimeForComparison(String reservationTime) {
        return reservationTime.substring(0, 1).equals("0") ? reservationTime.substring(1) : reservationTime;
    }

    /**
     * Handles a click event of the {@link RecyclerView} item. Stores the selected time as the reservation time
     * and re-enables the confirm button
     */
    @Override
    public void onItemClick(View view, int position) {
        // The click only counts if the adapter already marked the item selected. Clicks on other
        // items leave the stored time and button state unchanged.
        if (availableTimesAdapter.getItem(position).isTimeSelected()) {
            String time = availableTimesAdapter.getItem(position).getTime();
            // Overwrites the time that confirmReservation later sends. The stored value is the
            // adapter's own time text, leading zero included if it has one.
            MembershipsManager.getInstance().setReservationTime(time);
            timeErrorTextView.setText("");
            verifyReservationConfirmReservationButton.setEnabled(true);
            ViewGroup.LayoutParams params = verifyReservationConfirmReservationButton.getLayoutParams();
            params.height = Utils.dpToPx(62, Objects.requireNonNull(getContext()));
            verifyReservationConfirmReservationButton.setLayoutParams(params);
        }
    }


    /**
     * Builds a list of display times in the same order as the input. An empty input gives an empty
     * list.
     */
    private List<String> generateTimeList(List<RestaurantAvailabilityTimes> restaurantAvailabilityTimesList) {
        List<String> timesList = new ArrayList<>();
        for (int i = 0; i < restaurantAvailabilityTimesList.size(); i++) {
            timesList.add(restaurantAvailabilityTimesList.get(i).getTime());
        }
        return timesList;
    }

    /**
     * Takes the notes that the user added. Sets them into {@link MembershipsManager} before sending
     * the reservation info and starting the confirmation on success
     */
    private void confirmReservation() {
        // check for active network connection. If none is found, start activity and alert the user
        if (MembershipsSDK.getInstance().noNetworkCheck(getContext())) {
            MembershipsSDK.getInstance().startConnectionFailedActivity(getActivity());
        } else {
            notes = verifyReservationNotesEditText.getText().toString();
            // Notes pass through MembershipsManager and are read back below, so the request uses
            // the same value the manager holds.
            MembershipsManager.getInstance().setReservationNotes(notes);

            String venueId = MembershipsManager.getInstance().getVenueId();
            String reservationDate = MembershipsManager.getInstance().getReservationDate();
            String reservationTime = MembershipsManager.getInstance().getReservationTime();
            String partySizeString = MembershipsManager.getInstance().getPartySize();
            String firstName = MembershipsManager.getInstance().getFirstName();
            String lastName = MembershipsManager.getInstance().getLastName();
            String phone = MembershipsManager.getInstance().getPhone();
            String email = MembershipsManager.getInstance().getEmail();
            String notes = MembershipsManager.getInstance().getReservationNotes();

            sendReservationInfoDisposable = MembershipsManager.getInstance().getDataManager().sendReservationInfo(venueId, reservationDate, reservationTime, partySizeString, firstName, lastName, phone, email, notes)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<ReservationConfirmationInfo>() {

                        @Override
                        public void onSuccess(ReservationConfirmationInfo reservationConfirmationInfo) {
                            // The HTTP call can succeed while the body's status is not 200. That
                            // case only shows a toast, and the confirm button stays disabled.
                            if (reservationConfirmationInfo.getStatus() == 200) {
                                MembershipsManager.getInstance().setReservationConfirmationInfoData(reservationConfirmationInfo.getReservationConfirmationInfoData());
                                MembershipsManager.getInstance().setReservationId(reservationConfirmationInfo.getReservationConfirmationInfoData().getReservationId());
                                startConfirmationActivity();
                            } else {
                                Toast.makeText(getActivity(), "Something went wrong during reservation", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();

                            // HTTP errors show the server's message. Other failures, such as an
                            // IOException, show the same dialog and turn the button back on, so the
                            // request can be sent again.
                            if (e instanceof HttpException) {
                                UIUtils.showErrorDialog(getActivity(), "Reservation Error", e.getMessage());
                            } else {
                                UIUtils.showErrorDialog(getActivity(), "Reservation Error", "Something went wrong during reservation");
                                verifyReservationConfirmReservationButton.setEnabled(true);
                            }
                        }
                    });
        }
    }

    /**
     * Use {@link MembershipsSDK} to start the reservation confirmation activity and finish()
     * the hosting activity
     */
    private void startConfirmationActivity() {
        MembershipsSDK.getInstance().startReservationConfirmationActivity(getActivity());
        // The hosting activity is finished, so pressing back from the confirmation does not return
        // to this form.
        getActivity().finish();
    }
}
