package com.belravel.memberships.ui;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.R;
import com.belravel.memberships.data.model.response.RestaurantListDataResults;
import com.belravel.memberships.util.FragmentUtils;
import com.belravel.memberships.util.StringUtil;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

/**
 * Displays fixed information pertaining to the state of the selected venue
 */
public class RestaurantDetailsFragment extends BaseFragment {

    View rootView;
    TextView restaurantDetailsPhoneValueTextView;
    TextView restaurantDetailsWebsiteValueTextView;
    Button makeReservationButton;

    MapView mapView;

    String venueId;
    String restaurantMunicipality;
    String restaurantStreetAddress;
    String venueName;

    private GoogleMap googleMap;
    private Disposable coordinatesDisposable;

    double latitude;
    double longitude;

    /**
     * Inflate the fragment_restaurant_details
     *
     * @param inflater the inflater
     * @param container a reference to the container
     * @param savedInstanceState a reference to the saved instances
     * @return fragment_restaurant_details
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_restaurant_details, container, false);

        restaurantDetailsPhoneValueTextView = rootView.findViewById(R.id.restaurant_details_phone_value_text_view);
        restaurantDetailsWebsiteValueTextView = rootView.findViewById(R.id.restaurant_details_website_value_text_view);
        makeReservationButton = rootView.findViewById(R.id.make_reservation_button);
        mapView = (MapView) rootView.findViewById(R.id.restaurant_location_map_view);
        mapView.onCreate(savedInstanceState);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();

        // getArguments() is assumed non-null. The activity always sets a bundle holding "venueId".
        if (bundle.getSerializable("venueId") != null) {
            venueId = String.valueOf(bundle.getSerializable("venueId"));
        }

        // Must run before obtainCoordinates: it fills restaurantStreetAddress and
        // restaurantMunicipality, which geocoding reads.
        setPhoneAndWebsite(venueId);
        // Geocoding blocks until the lookup answers, so it runs on an io thread and the map is set
        // once it is done. If geocoding found nothing, latitude and longitude are still 0.0, so
        // the marker is placed at 0,0.
        coordinatesDisposable = Completable.fromAction(this::obtainCoordinates)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> setMap(latitude, longitude));

        makeReservationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReservationRequestFragment();
            }
        });

        // set the title for the actionbar
        MembershipsManager.getInstance().setActionBarTitle(getResources().getString(R.string.memberships_sdk_reservation_details_request_title), getActivity(), ContextCompat.getColor(getContext(), R.color.memberships_sdk_actionbar_title_color));

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (coordinatesDisposable != null) {
            coordinatesDisposable.dispose();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /*
     * Set the phone number and website
     */
    private void setPhoneAndWebsite(String venueId) {

        //Temps to hold the vals
        String restaurantPhone = "(XXX) XXX-XXXX";
        String restaurantWebsite = "venue.example";

        int arraySize = MembershipsManager.getInstance().getRestaurantListDataResults().size();
        List<RestaurantListDataResults> restaurantListDataResultsList = MembershipsManager.getInstance().getRestaurantListDataResults();

        // If no id matches, the placeholder phone and website are shown, and the address fields
        // stay null.
        for (int i = 0; i < arraySize; i++) {
            if (restaurantListDataResultsList.get(i).getId().equalsIgnoreCase(venueId)) {
                restaurantPhone = restaurantListDataResultsList.get(i).getPhoneNumber();
                restaurantWebsite = restaurantListDataResultsList.get(i).getWebsite();
                restaurantMunicipality = restaurantListDataResultsList.get(i).getMunicipality();
                restaurantStreetAddress = restaurantListDataResultsList.get(i).getAddress();
                venueName = restaurantListDataResultsList.get(i).getName();
            }
        }

        // SPANNABLE buffers are needed so getText() can be cast to Spannable below. Otherwise the
        // cast throws.
        restaurantDetailsPhoneValueTextView.setText(restaurantPhone, TextView.BufferType.SPANNABLE);
        restaurantDetailsWebsiteValueTextView.setText(restaurantWebsite, TextView.BufferType.SPANNABLE);

        Spannable spannablePhone = (Spannable) restaurantDetailsPhoneValueTextView.getText();
        Spannable spannableWeb = (Spannable) restaurantDetailsWebsiteValueTextView.getText();

        StringUtil.stripUnderlines(spannablePhone);
        StringUtil.stripUnderlines(spannableWeb);

    }

    private void setMap(Double lat, Double lng){
        // Calling onResume on the map before getMapAsync lets it render while the fragment is
        // still starting. onResume calls it again.
        mapView.onResume();

        // initialize the maps SDK before using the map
        try{
            // A failed initialise is only logged, and the map is still requested afterwards.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e){
            e.printStackTrace();
        }

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;

                // Creating latLng object
                LatLng latLng = new LatLng(lat,lng);
                googleMap.addMarker(new MarkerOptions().position(latLng).title(venueName));

                // Creating camera position
                CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(16f).build();

                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
            }
        });
    }


    public void obtainCoordinates (){
        // Only the first two words of the street address are used, together with the municipality.
        // Example: "12 Main Street" in Springfield becomes "12,Main,Springfield", and a one-word
        // address "Harbourfront" becomes "Harbourfront,Springfield". With no matching venue there is
        // no address, so nothing is looked up.
        if (restaurantStreetAddress == null) {
            return;
        }
        String[] addressFragments = restaurantStreetAddress.split("\\s+");
        String address = addressFragments[0] + "," + (addressFragments.length > 1 ? addressFragments[1] + "," : "") + restaurantMunicipality;
        Log.v("memsdk", "address for geocode:" + address);
        Geocoder geocoder = new Geocoder(getActivity());
        try
        {
            // Geocoder does a blocking lookup on the calling thread, which is an io thread
            // here, and asks for at most one result.
            List<Address> addressList = geocoder.getFromLocationName(address, 1);
            if (addressList.size() > 0)
            {
                latitude = addressList.get(0).getLatitude();
                longitude = addressList.get(0).getLongitude();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts the reservation request
     */
    private void startReservationRequestFragment() {
        // Clears any earlier choice so the request screen starts with no preselected time.
        MembershipsManager.getInstance().setReservationTime(""); // Resetting the saved reservation time

        ReservationRequestFragment reservationRequestFragment = new ReservationRequestFragment();
        // Unlike the activity, this replacement goes on the back stack, so back returns to the
        // details screen.
        FragmentUtils.replaceFragmentInActivity(getFragmentManager(), reservationRequestFragment, R.id.restaurant_reservation_frame_layout, "reservationRequestFragment");
    }
}
