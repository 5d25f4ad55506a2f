/*
 * Retry action for the cover screen's error layout that re-reads the "restaurant_id" extra from
 * the activity's intent and launches a new LoadRestaurantJob in the view model's scope, as
 * onCreate does.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.cover

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RetryLoadClick(val activity: RestaurantReservationCoverActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val restaurantViewModel = activity.restaurantViewModel
        // A missing extra throws IllegalStateException, the same check onCreate performs.
        val restaurantId = activity.intent.extras?.getString("restaurant_id")
            ?: throw IllegalStateException("The restaurant id cannot be null")

        restaurantViewModel.viewModelScope.launch { LoadRestaurantJob(restaurantViewModel, restaurantId)() }
    }
}
