/*
 * Wraps a JSON response with a "data" object, read into RestaurantAvailabilityData, and a "status"
 * number held as a boxed Long. Both stay null when their key is missing, so code that unboxes
 * getStatus() must check for null first.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

public class RestaurantAvailability {

    @SerializedName("data")
    private RestaurantAvailabilityData mRestaurantAvailabilityData;

    @SerializedName("status")
    private Long mStatus;

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

    public RestaurantAvailabilityData getRestaurantAvailabilityData() {
        return mRestaurantAvailabilityData;
    }

    public void setRestaurantAvailabilityData(RestaurantAvailabilityData restaurantAvailabilityData) {
        mRestaurantAvailabilityData = restaurantAvailabilityData;
    }


}
