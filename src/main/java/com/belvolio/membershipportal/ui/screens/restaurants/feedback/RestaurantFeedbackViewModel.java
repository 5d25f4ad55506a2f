package com.belvolio.membershipportal.ui.screens.restaurants.feedback;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvolio.membershipportal.ui.screens.restaurants.ReservationRequestResult2;

public final class RestaurantFeedbackViewModel extends ViewModel {
    /**
     * Holds the restaurant the feedback screen is for, shared between screens through this
     * ViewModel.
     */
    public final MutableLiveData<ReservationRequestResult2> selectedRestaurant = new MutableLiveData<>();
}
