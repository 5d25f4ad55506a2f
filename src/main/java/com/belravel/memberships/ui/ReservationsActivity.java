/*
 * Hosts the reservation screens for one venue under a shared header. onCreate reads three optional
 * intent extras; each onResume fills the header image, name and street address from the manager's
 * restaurant list, copies those venue details into the manager, and, only while the frame holds no
 * fragment, shows the details fragment when the new-reservations string is non-empty or else the
 * confirmation fragment when the existing-reservations string is non-empty. onStart and onStop
 * pass zero animations to overridePendingTransition whenever MembershipsManager.isMemberships() is
 * false.
 */
package com.belravel.memberships.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.Picasso;
import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.R;
import com.belravel.memberships.data.model.response.RestaurantListDataResults;
import com.belravel.memberships.util.FragmentUtils;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * This class provides the gateway to the Memberships reservation process
 * and starts {@link RestaurantDetailsFragment} when a new reservation process
 * is initiated
 */
public class ReservationsActivity extends BaseActivity {

    // Strings related to reservations
    String newReservations = "";
    /**
     * Both strings start empty and onResume only tests whether they are empty, so only the
     * presence of non-empty text in the extras changes which fragment is shown.
     */
    String existingReservations = "";

    // Venue ID
    String venueId;

    // View elements
    ImageView restaurantImageView;
    TextView restaurantNameTextView;
    TextView restaurantAddressTextView;

    String imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservations);

        if (getIntent().hasExtra("newReservations")) {
            newReservations = Objects.requireNonNull(getIntent().getExtras()).getString("newReservations");
        }

        if (getIntent().hasExtra("existingReservations")) {
            existingReservations = Objects.requireNonNull(getIntent().getExtras()).getString("existingReservations");
        }

        if (getIntent().hasExtra("venueId")) {
            // Without this extra venueId stays null; equalsIgnoreCase(null) is false, so no venue
            // matches and the header shows the name "default" with an empty address.
            venueId = getIntent().getExtras().getString("venueId");
        }
        restaurantImageView = findViewById(R.id.restaurant_image_view);
        restaurantNameTextView = findViewById(R.id.restaurant_name_text_view);
        restaurantAddressTextView = findViewById(R.id.restaurant_address_text_view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // configure UI for Memberships or Memberships SDK
        if (!MembershipsManager.isMemberships()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs before the fragment check, so the header and the manager's venue fields are
        // refreshed on every resume, including after a fragment is restored.
        setRestaurantImageNameAddress(venueId);

        if (getSupportFragmentManager().findFragmentById(R.id.restaurant_reservation_frame_layout) != null) {
            // A fragment is already shown or was restored, so the user's progress is kept.
            return;
        }

        if (!newReservations.isEmpty()) {
            // The details fragment is added without adding to the back stack only when the frame
            // holds no fragment yet.
            startRestaurantDetailsFragment(venueId);
        } else if (!existingReservations.isEmpty()) {
            FragmentUtils.replaceFragmentInActivityNoBackstack(getSupportFragmentManager(), new ReservationConfirmationFragment(), R.id.restaurant_reservation_frame_layout, "reservationConfirmationFragment");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        newReservations = "";
        existingReservations = "";
    }

    /**
     * The parameter is compared case-insensitively with each entry's id; if several entries match,
     * the last one's values are kept.
     */
    private void setRestaurantImageNameAddress(String reservationId) {
        // local vars to hold the restaurant name and address
        String restaurantName = "default";
        String restaurantMunicipality = "";
        String restaurantStreetAddress = "";
        int arraySize = MembershipsManager.getInstance().getRestaurantListDataResults().size();
        List<RestaurantListDataResults> restaurantListDataResultsList = MembershipsManager.getInstance().getRestaurantListDataResults();

        for (int i = 0; i < arraySize; i++) {
            if (restaurantListDataResultsList.get(i).getId().equalsIgnoreCase(reservationId)) {
                restaurantName = restaurantListDataResultsList.get(i).getName();
                restaurantMunicipality = restaurantListDataResultsList.get(i).getMunicipality();
                restaurantStreetAddress = restaurantListDataResultsList.get(i).getAddress();
            }
        }

        // clean up the name to match the image name
        imageName = restaurantName.replaceAll("\\s", "");
        imageName = imageName.toLowerCase(Locale.US);


        // Set the Picasso to imageview
        int imageResourceId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        if (imageResourceId != 0) {
            Picasso.get().load(imageResourceId).fit().into(restaurantImageView);
        }

        // set text labels
        restaurantNameTextView.setText(restaurantName);
        restaurantAddressTextView.setText(restaurantStreetAddress);

        // The verify screen later builds its "Review your reservation for" text from the venue
        // name stored here, and both the street address and address fields receive the same street
        // address.
        MembershipsManager.getInstance().setStreetAddress(restaurantStreetAddress);
        MembershipsManager.getInstance().setMunicipality(restaurantMunicipality);
        MembershipsManager.getInstance().setAddress(restaurantStreetAddress);
        MembershipsManager.getInstance().setVenueName(restaurantName);

    }

    private void startRestaurantDetailsFragment(String venueId) {
        Bundle bundle = new Bundle();
        // RestaurantDetailsFragment reads this key with getSerializable and String.valueOf, and
        // leaves its own venueId unset when the value is null.
        bundle.putSerializable("venueId", venueId);
        FragmentManager fm = getSupportFragmentManager();
        RestaurantDetailsFragment restaurantDetailsFragment = new RestaurantDetailsFragment();
        restaurantDetailsFragment.setArguments(bundle);
        FragmentUtils.replaceFragmentInActivityNoBackstack(fm, restaurantDetailsFragment, R.id.restaurant_reservation_frame_layout, "restaurantDetailsFragment");

    }

    /**
     * Builds an intent to start this activity
     */
    public static Intent buildIntent(Context context) {

        // The intent carries no extras, so unless the caller adds "newReservations" or
        // "existingReservations" the activity shows only the header and adds no fragment.
        return new Intent(context, ReservationsActivity.class);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!MembershipsManager.isMemberships()) {
            overridePendingTransition(0, 0);
        }
    }
}
