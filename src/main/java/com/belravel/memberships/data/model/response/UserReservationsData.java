/*
 * Gson model for a block with a cursor string, a Long limit and a list of
 * UserReservationsDataResults entries.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserReservationsData {

    @SerializedName("cursor")
    private String mCursor;

    /**
     * Long, so an absent limit is null rather than 0, unlike the int limit in RestaurantListData.
     */
    @SerializedName("limit")
    private Long mLimit;

    /**
     * Null, not an empty list, when the results key is missing.
     */
    @SerializedName("results")
    private List<UserReservationsDataResults> mUserReservationsDataResults;

    public String getCursor() {
        return mCursor;
    }

    public void setCursor(String cursor) {
        mCursor = cursor;
    }

    public Long getLimit() {
        return mLimit;
    }

    public void setLimit(Long limit) {
        mLimit = limit;
    }

    public List<UserReservationsDataResults> getUserReservationsDataResults() {
        return mUserReservationsDataResults;
    }

    public void setUserReservationsDataResults(List<UserReservationsDataResults> userReservationsDataResults) {
        mUserReservationsDataResults = userReservationsDataResults;
    }


}
