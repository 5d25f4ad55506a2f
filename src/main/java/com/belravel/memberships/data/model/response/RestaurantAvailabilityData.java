/*
 * Holds the "availability" array of the response data, which Gson reads into a list of
 * RestaurantAvailabilityDataResults, one per element in array order. The list is null, not empty,
 * when the key is absent.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestaurantAvailabilityData {

    @SerializedName("availability")
    private List<RestaurantAvailabilityDataResults> mRestaurantAvailabilityDataResults;

    public List<RestaurantAvailabilityDataResults> getRestaurantAvailabilityDataResults() {
        return mRestaurantAvailabilityDataResults;
    }

    public void setRestaurantAvailabilityDataResults(List<RestaurantAvailabilityDataResults> restaurantAvailabilityDataResults) {
        mRestaurantAvailabilityDataResults = restaurantAvailabilityDataResults;
    }

}
