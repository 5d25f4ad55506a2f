/*
 * Non-activity helper that, given a Context, fetches a token, loads the membership's restaurants
 * and opens reservations for the one named by venueName. obtainAuthorizationToken is the entry
 * point. On success it stores the token in MembershipsManager, and only then calls getRestaurants.
 * Each restaurant is recorded by name as it arrives; once the list completes,
 * launchRestauratReservation looks up venueName. setVenueName therefore has to be called before
 * the list finishes loading. HTTP errors other than 401 show a dialog through the stored context.
 */
package com.belravel.memberships.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.MembershipsSDK;
import com.belravel.memberships.data.model.response.AuthorizationToken;
import com.belravel.memberships.data.model.response.RestaurantList;
import com.belravel.memberships.data.model.response.RestaurantListDataResults;
import com.belravel.memberships.util.UIUtils;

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

import retrofit2.HttpException;

public class LaunchRestaurantReservation {

    private Disposable authorizationTokenDisposable;
    private Disposable restaurantsDisposable;

    /**
     * Maps each restaurant's name to its entry; a later restaurant with the same name replaces the
     * earlier one. The map is only added to, so entries from an earlier call stay in place.
     */
    HashMap<String, RestaurantListDataResults> restaurantHashMap = new HashMap<>();

    String venueName;

    /**
     * Stored for error dialogs and for starting the reservations activity.
     */
    Context context;

    public LaunchRestaurantReservation(Context context) {
        this.context = context;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void obtainAuthorizationToken(){

        String membership = MembershipsManager.getInstance().getMembership();
        String email = MembershipsManager.getInstance().getEmail();
        String name = MembershipsManager.getInstance().getFirstName();
        String app_source = MembershipsManager.getInstance().getAppSource();

        // Membership, email, first name and app source are read from MembershipsManager at call
        // time, so they must already be set there. The request runs on the io scheduler, and its
        // result arrives on the main thread.
        authorizationTokenDisposable = MembershipsManager.getInstance().getDataManager().getAuthorizationToken(membership, email, name, app_source).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableSingleObserver<AuthorizationToken>() {
                    @Override
                    public void onSuccess(AuthorizationToken authorizationTokenResponse) {

                        // The token is saved before getRestaurants runs, so it is in
                        // MembershipsManager before the restaurant request starts.
                        MembershipsManager.getInstance().setAuthorizationToken(authorizationTokenResponse.getAuthorizationTokenData().getAuthorizationToken());
                        Log.v("memsdk", " : " + authorizationTokenResponse.toString());

                        getRestaurants();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("memsdk", " : " + e.toString());

                        // Same rule as the restaurant request: a 401 or any non-HTTP error is only
                        // logged. Any other HTTP error also shows a dialog with the exception's
                        // message.
                        if (e instanceof HttpException) {
                            if (((HttpException) e).code() != 401) {
                                UIUtils.showErrorDialog(context, "Error", e.getMessage());
                            }
                        }
                    }
                });

    }

    private void getRestaurants() {

        // observeOn comes before flatMapObservable, so the flattening and every onNext run on the
        // main thread, and restaurantHashMap is only touched there.
        restaurantsDisposable = MembershipsManager.getInstance().getDataManager().getRestaurantList(MembershipsManager.getInstance().getMembership()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                flatMapObservable(new Function<RestaurantList, ObservableSource<RestaurantListDataResults>>() {
                    @Override
                    public ObservableSource<RestaurantListDataResults> apply(RestaurantList restaurant) throws Exception {
                        // Turns the single response into one emission per restaurant. An empty
                        // result list completes at once and still triggers the launch step, which
                        // then finds no venue.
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
                        // Each restaurant goes both into the local map, used for the venue lookup,
                        // and into MembershipsManager.
                        restaurantHashMap.put(restaurantListDataResults.getName(), restaurantListDataResults);
                        MembershipsManager.getInstance().addRestaurantListDataResults(restaurantListDataResults);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("memsdk", " inside getRestaurants: " + e.toString());
                        // Any HTTP error other than 401 shows an error dialog; 401 and non-HTTP
                        // errors end the flow silently.
                        if (e instanceof HttpException) {
                            if (((HttpException) e).code() != 401) {
                                UIUtils.showErrorDialog(context, "Error", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after every restaurant has been emitted, so the name lookup
                        // sees the full list. It does not run after an error.
                        launchRestauratReservation();
                    }
                });

    }

    /**
     * Does nothing when venueName is null or is not among the loaded restaurants.
     */
    private void launchRestauratReservation(){

        if(venueName!=null){

            RestaurantListDataResults venue = restaurantHashMap.get(venueName);
            if (venue == null) {
                return;
            }

            // The venue id is both stored in MembershipsManager and passed in the bundle under
            // "venueId". The "newReservations" key carries its own name as its value.
            MembershipsManager.getInstance().setVenueId(venue.getId());

            Bundle venueIdBundle = new Bundle();
            venueIdBundle.putString("venueId", venue.getId());
            venueIdBundle.putString("newReservations", "newReservations");
            MembershipsSDK.getInstance().startReservationsActivityWithBundle(context, venueIdBundle);

        }

    }

}
