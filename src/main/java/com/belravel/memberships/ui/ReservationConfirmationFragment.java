/*
 * Confirmation screen for a reservation already made. Every value shown is read from the
 * MembershipsManager singleton when the view is created, so the manager must already hold the
 * reservation. The cancel button opens a dialog through UIUtils, passing this fragment.
 * cancelReservation sends the cancel request on an IO thread, finishes the activity on success and
 * shows an error dialog on failure. Any pending request is disposed in onDestroy.
 */
package com.belravel.memberships.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.MembershipsSDK;
import com.belravel.memberships.R;
import com.belravel.memberships.data.model.response.ReservationCancellationInfo;
import com.belravel.memberships.util.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the reservation held in {@link MembershipsManager} and lets the user cancel it.
 */
public class ReservationConfirmationFragment extends BaseFragment {

    /**
     * Set by cancelReservation and disposed in onDestroy, so a late answer does not reach a
     * destroyed fragment. A second cancel overwrites it.
     */
    private Disposable cancelReservationDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservation_confirmation, container, false);
        MembershipsManager manager = MembershipsManager.getInstance();
        // Read once and used twice: for the number, and to pick the word. Only the exact string
        // "1" gives " person"; any other value, even "01", gives " people".
        String partySize = manager.getPartySize();
        ((TextView) view.findViewById(R.id.reservation_confirmation_venue_text_view)).setText(manager.getVenueName());
        ((TextView) view.findViewById(R.id.reservation_confirmation_address_text_view)).setText(manager.getStreetAddress() + ", " + manager.getMunicipality());
        ((TextView) view.findViewById(R.id.reservation_confirmation_date_text_view)).setText(UIUtils.formatDateToDisplay(manager.getReservationDate(), true));
        ((TextView) view.findViewById(R.id.reservation_confirmation_time_text_view)).setText(manager.getReservationTime());
        ((TextView) view.findViewById(R.id.reservation_confirmation_party_size_text_view)).setText(partySize + ("1".equals(partySize) ? " person" : " people"));
        ((TextView) view.findViewById(R.id.reservation_confirmation_notes_text_view)).setText(manager.getReservationNotes());
        Button cancelButton = view.findViewById(R.id.reservation_confirmation_cancel_button);
        cancelButton.setOnClickListener(v -> UIUtils.showCancellationDialog(getActivity(),
                getString(R.string.memberships_sdk_cancellation_dialog_title),
                getString(R.string.memberships_sdk_cancellation_dialog_message), this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time the host activity is created, including after recreation, so the title
        // and its colour are set again.
        MembershipsManager.getInstance().setActionBarTitle(getString(R.string.memberships_sdk_reservation_confirmation_title), getActivity(),
                ContextCompat.getColor(getContext(), R.color.memberships_sdk_actionbar_title_color));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null means cancel was never started; an already disposed or finished request is left
        // alone.
        if (cancelReservationDisposable != null && !cancelReservationDisposable.isDisposed()) {
            cancelReservationDisposable.dispose();
        }
    }

    public void cancelReservation() {
        // With no network, the connection-failed screen opens and no request is sent.
        if (MembershipsSDK.getInstance().noNetworkCheck(getContext())) {
            MembershipsSDK.getInstance().startConnectionFailedActivity(getActivity());
            return;
        }
        // Sends the manager's current reservation id. The call runs on the IO scheduler, and its
        // answer is handled on the main thread.
        cancelReservationDisposable = MembershipsManager.getInstance().getDataManager()
                .cancelReservation(MembershipsManager.getInstance().getReservationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ReservationCancellationInfo>() {
                    @Override
                    public void onSuccess(ReservationCancellationInfo info) {
                        Toast.makeText(getActivity(), R.string.memberships_sdk_reservation_cancelled, Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null for some throwables, and that null is passed
                        // to the dialog as the text.
                        UIUtils.showErrorDialog(getActivity(), "Cancellation Error", e.getMessage());
                    }
                });
    }
}
