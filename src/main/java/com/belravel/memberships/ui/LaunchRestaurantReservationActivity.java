/*
 * Screen-backed form of the same token and restaurant-lookup flow, shown with a progress spinner.
 * On each resume it reads venueName from MembershipsManager and checks the network. It then
 * requests a token, loads the restaurant list and opens reservations for the named venue. onPause
 * disposes both pending requests, so leaving the screen stops the chain and the next resume starts
 * it over from the token. Any error sends the user to the connection-failed screen and closes this
 * activity. Every finish goes through the override that hides the spinner first.
 */
package com.belravel.memberships.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.MembershipsSDK;
import com.belravel.memberships.R;
import com.belravel.memberships.data.model.response.AuthorizationToken;
import com.belravel.memberships.data.model.response.RestaurantList;
import com.belravel.memberships.data.model.response.RestaurantListDataResults;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;


public class LaunchRestaurantReservationActivity extends BaseActivity {

    private Disposable authorizationTokenDisposable;
    private Disposable restaurantsDisposable;

    /**
     * Only added to across resumes; a restaurant seen again under the same name replaces its
     * earlier entry.
     */
    HashMap<String, RestaurantListDataResults> restaurantHashMap = new HashMap<>();

    String venueName;

    ProgressBar progressSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_restaurant_reservation);

        progressSpinner = findViewById(R.id.progress_circular);
    }

    @Override
    protected void onResume(){
        super.onResume();
        setTitle("Reservations");

        // Read on each resume rather than once, so a venue name changed in MembershipsManager
        // while paused is used by the next run.
        venueName = MembershipsManager.getInstance().getVenueName();

        progressSpinner.setVisibility(View.VISIBLE);

        // With no network the token request is never made. The finish here is followed by onPause,
        // where the disposables are null or left from an earlier run.
        if(MembershipsSDK.getInstance().noNetworkCheck(LaunchRestaurantReservationActivity.this)){
            MembershipsSDK.getInstance().startConnectionFailedActivity(LaunchRestaurantReservationActivity.this);
            finish();
        }

        else{
            obtainAuthorizationToken();
        }

    }

    @Override
    protected void onPause(){
        super.onPause();
        // Disposing here means a response that arrives after the pause never reaches
        // getRestaurants or launchRestaurantReservation. A disposable already disposed in an
        // earlier run is simply disposed again with no further effect.
        if(authorizationTokenDisposable != null){
            authorizationTokenDisposable.dispose();
        }
        if(restaurantsDisposable != null){
            restaurantsDisposable.dispose();
        }
    }

    public void obtainAuthorizationToken(){

        String membership = MembershipsManager.getInstance().getMembership();
        String email = MembershipsManager.getInstance().getEmail();
        String name = MembershipsManager.getInstance().getFirstName();
        String app_source = MembershipsManager.getInstance().getAppSource();

        // Values come from MembershipsManager at call time. The request runs on the io scheduler,
        // and its result is handled on the main thread.
        authorizationTokenDisposable = MembershipsManager.getInstance().getDataManager().getAuthorizationToken(membership, email, name, app_source).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableSingleObserver<AuthorizationToken>() {
                    @Override
                    public void onSuccess(AuthorizationToken authorizationTokenResponse) {

                        // Stored before getRestaurants starts, so the token is in
                        // MembershipsManager for the list request.
                        MembershipsManager.getInstance().setAuthorizationToken(authorizationTokenResponse.getAuthorizationTokenData().getAuthorizationToken());
                        Log.v("memsdk", " : " + authorizationTokenResponse.toString());

                        getRestaurants();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("memsdk", " : " + e.toString());

                        // Any token error leaves for the connection-failed screen.
                        MembershipsSDK.getInstance().startConnectionFailedActivity(getBaseContext());
                        callFinish();
                    }
                });

    }

    private void getRestaurants() {

        // observeOn precedes flatMapObservable, so each restaurant is added to the map on the main
        // thread.
        restaurantsDisposable = MembershipsManager.getInstance().getDataManager().getRestaurantList(MembershipsManager.getInstance().getMembership()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                flatMapObservable(new Function<RestaurantList, ObservableSource<RestaurantListDataResults>>() {
                    @Override
                    public ObservableSource<RestaurantListDataResults> apply(RestaurantList restaurant) throws Exception {
                        // An empty restaurant list completes straight away. The launch step then
                        // finds no venue and, when venueName is set, closes the activity.
                        return Observable.fromIterable(restaurant.getRestaurantListData().getRestaurantListDataResults());
                    }
                }).
                filter(new Predicate<RestaurantListDataResults>() {
                    @Override
                    public boolean test(RestaurantListDataResults restaurantListDataResults) throws Exception {
                        return true;
                    }
                }).
                subscribeWith(new DisposableObserver<RestaurantListDataResults>() {
                    @Override
                    public void onNext(RestaurantListDataResults restaurantListDataResults) {
                        restaurantHashMap.put(restaurantListDataResults.getName(), restaurantListDataResults);
                        MembershipsManager.getInstance().addRestaurantListDataResults(restaurantListDataResults);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("memsdk", " inside getRestaurants: " + e.toString());
                        // Any restaurant error leaves for the connection-failed screen.
                        MembershipsSDK.getInstance().startConnectionFailedActivity(getBaseContext());
                        callFinish();
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after all restaurants were added. It is never reached after
                        // an error, which has already left for the connection-failed screen.
                        launchRestaurantReservation();
                    }
                });

    }

    /**
     * When venueName is null the activity stays open with the spinner visible. An unknown name
     * closes the activity.
     */
    private void launchRestaurantReservation(){

        if(venueName!=null){

            RestaurantListDataResults venue = restaurantHashMap.get(venueName);
            if(venue == null){
                finish();
                return;
            }

            // Example: with venueName equal to a loaded restaurant's name, its id is stored in
            // MembershipsManager and sent in the bundle under "venueId". The reservations activity
            // is then started and this one finishes.
            MembershipsManager.getInstance().setVenueId(venue.getId());

            Bundle venueIdBundle = new Bundle();
            venueIdBundle.putString("venueId", venue.getId());
            venueIdBundle.putString("newReservations", "newReservations");
            MembershipsSDK.getInstance().startReservationsActivityWithBundle(LaunchRestaurantReservationActivity.this, venueIdBundle);
            finish();

        }
    }

    public static Intent buildIntent(Context ctx) {
        return new Intent(ctx, LaunchRestaurantReservationActivity.class);
    }

    @Override
    public void finish(){
        progressSpinner.setVisibility(View.GONE);
        super.finish();
    }

    /**
     * Public wrapper the observers use to close the activity through the finish override above.
     */
    public void callFinish(){
        finish();
    }

}
