/*
 * Top-level Gson model whose data key holds the nested RestaurantListData and whose status key
 * holds an integer.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

public class RestaurantList {

    @SerializedName("data")
    private RestaurantListData mRestaurantListData;

    /**
     * Primitive int, so a reply without status reads as 0 instead of null.
     */
    @SerializedName("status")
    private int mStatus;

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int Status) {
        mStatus = Status;
    }

    public RestaurantListData getRestaurantListData() {
        return mRestaurantListData;
    }

    public void setRestaurantListData(RestaurantListData RestaurantListData) {
        mRestaurantListData = RestaurantListData;
    }

}
