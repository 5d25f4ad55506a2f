/*
 * Gson model for a block holding a cursor string, an integer limit and a list of
 * RestaurantListDataResults entries.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestaurantListData {

    @SerializedName("cursor")
    private String mCursor;

    /**
     * An int, so an absent limit becomes 0.
     */
    @SerializedName("limit")
    private int mLimit;

    @SerializedName("results")
    private List<RestaurantListDataResults> mRestaurantListDataResults;

    public String getCursor() {
        return mCursor;
    }

    /**
     * The parameter shadows the field, so this. is needed; without it the assignment would hit the
     * parameter and leave the field unchanged.
     */
    public void setCursor(String mCursor) {
        this.mCursor = mCursor;
    }

     public int getLimit() {
        return mLimit;
    }

    public void setLimit(int mLimit) {
        this.mLimit = mLimit;
    }

    public List<RestaurantListDataResults> getRestaurantListDataResults() {
        return mRestaurantListDataResults;
    }

    public void setRestaurantListDataResults(List<RestaurantListDataResults> mRestaurantListDataResults) {
        this.mRestaurantListDataResults = mRestaurantListDataResults;
    }
}
