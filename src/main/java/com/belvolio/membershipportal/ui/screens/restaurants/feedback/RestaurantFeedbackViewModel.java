/*
 * Holds the reservation result chosen for the feedback screen in a LiveData that the screen
 * observes.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.feedback;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvolio.membershipportal.ui.screens.restaurants.ReservationRequestResult;

public final class RestaurantFeedbackViewModel extends ViewModel {
    public final MutableLiveData<ReservationRequestResult> selectedRestaurant = new MutableLiveData<>();

    /**
     * Uses setValue, so it must run on the main thread; observers receive the new value, null
     * included.
     */
    public void setArgs(ReservationRequestResult result) {
        selectedRestaurant.setValue(result);
    }
}
