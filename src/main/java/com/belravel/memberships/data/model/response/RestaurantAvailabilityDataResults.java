/*
 * Holds one entry of the availability array, read by Gson through the @SerializedName keys: a
 * closed flag, a name, a shift category and shift identifiers, a list of
 * RestaurantAvailabilityTimes and a list of upsell categories. Every field is a reference type, so
 * each stays null when its key is missing.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestaurantAvailabilityDataResults {

    /**
     * Boxed Boolean, so an absent is_closed gives null instead of false, and unboxing it directly
     * throws NullPointerException.
     */
    @SerializedName("is_closed")
    private Boolean mIsClosed;
    @SerializedName("name")
    private String mName;
    @SerializedName("shift_category")
    private String mShiftCategory;
    @SerializedName("shift_id")
    private String mShiftId;
    @SerializedName("shift_persistent_id")
    private String mShiftPersistentId;
    @SerializedName("times")
    private List<RestaurantAvailabilityTimes> mRestaurantAvailabilityTimes;
    /**
     * Declared with element type Object, so Gson builds generic values for each element: JSON
     * objects become maps, arrays become lists and numbers become Double.
     */
    @SerializedName("upsell_categories")
    private List<Object> mUpsellCategories;


    public Boolean getIsClosed() {
        return mIsClosed;
    }

    public void setIsClosed(Boolean isClosed) {
        mIsClosed = isClosed;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getShiftCategory() {
        return mShiftCategory;
    }

    public void setShiftCategory(String shiftCategory) {
        mShiftCategory = shiftCategory;
    }

    public String getShiftId() {
        return mShiftId;
    }

    public void setShiftId(String shiftId) {
        mShiftId = shiftId;
    }

    public String getShiftPersistentId() {
        return mShiftPersistentId;
    }

    public void setShiftPersistentId(String shiftPersistentId) {
        mShiftPersistentId = shiftPersistentId;
    }

    public List<RestaurantAvailabilityTimes> getRestaurantAvailabilityTimes() {
        return mRestaurantAvailabilityTimes;
    }

    public void setRestaurantAvailabilityTimes(List<RestaurantAvailabilityTimes> restaurantAvailabilityTimes) {
        mRestaurantAvailabilityTimes = restaurantAvailabilityTimes;
    }

    public List<Object> getUpsellCategories() {
        return mUpsellCategories;
    }

    public void setUpsellCategories(List<Object> upsellCategories) {
        mUpsellCategories = upsellCategories;
    }

}
