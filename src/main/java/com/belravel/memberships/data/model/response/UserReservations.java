/*
 * Top-level Gson model pairing a nested UserReservationsData under data with a status number.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

public class UserReservations {

    @SerializedName("data")
    private UserReservationsData mUserReservationsData;

    /**
     * Unlike the int status in RestaurantList, this Long stays null when status is missing, so
     * check for null before unboxing.
     */
    @SerializedName("status")
    private Long mStatus;

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

    public UserReservationsData getUserReservationsData() {
        return mUserReservationsData;
    }

    public void setUserReservationsData(UserReservationsData userReservationsData) {
        mUserReservationsData = userReservationsData;
    }
}
