/*
 * Holds one time slot read from JSON by Gson, with each field bound to the key in its
 * SerializedName annotation and exposed through a plain getter and setter. Most fields keep
 * whatever the JSON held. Wrapper types stay null when a key is absent, and fields whose shape is
 * not fixed are declared Object. Two primitive flags get defaults from field initializers and can
 * be changed after parsing. equals treats two slots as the same when their time strings match and
 * ignores every other field.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestaurantAvailabilityTimes {

    @SerializedName("access_persistent_id")
    private String mAccessPersistentId;

    /**
     * Declared Object, so Gson picks the runtime type from the JSON token: a String, a Double for
     * any number, a Boolean, a map for an object, a list for an array, or null. Callers must check
     * with instanceof before casting.
     */
    @SerializedName("access_seating_area_id")
    private Object mAccessSeatingAreaId;

    @SerializedName("cancellation_policy")
    private String mCancellationPolicy;

    @SerializedName("cc_party_size_min")
    private Object mCcPartySizeMin;

    @SerializedName("cc_payment_rule")
    private Object mCcPaymentRule;

    @SerializedName("charge_type")
    private Object mChargeType;

    @SerializedName("cost")
    private Object mCost;

    /**
     * Long rather than long, so a missing or null duration stays null, and unboxing it to a
     * primitive in a caller would throw NullPointerException.
     */
    @SerializedName("duration")
    private Long mDuration;

    @SerializedName("gratuity")
    private Object mGratuity;

    @SerializedName("is_held")
    private Boolean mIsHeld;

    /**
     * Gson builds this object through the implicit no-argument constructor, so the initializer
     * runs and a reply without this key yields true rather than false.
     */
    @SerializedName("is_time_available")
    private boolean isTimeAvailable = true;

    /**
     * Starts false on every new instance, whether parsed or built by hand, and changes only
     * through setTimeSelected or a JSON value.
     */
    @SerializedName("is_time_selected")
    private boolean isTimeSelected = false;

    @SerializedName("is_using_shift_upsells")
    private Boolean mIsUsingShiftUpsells;

    @SerializedName("pacing_covers_remaining")
    private Long mPacingCoversRemaining;

    @SerializedName("pacing_limit")
    private Long mPacingLimit;

    @SerializedName("policy")
    private String mPolicy;

    @SerializedName("public_description_title")
    private String mPublicDescriptionTitle;

    @SerializedName("public_long_form_description")
    private String mPublicLongFormDescription;

    @SerializedName("public_photo")
    private String mPublicPhoto;

    @SerializedName("public_time_slot_description")
    private String mPublicTimeSlotDescription;

    /**
     * Kept as the raw JSON string, with no parsing or time-zone handling in this class.
     */
    @SerializedName("real_datetime_of_slot")
    private String mRealDatetimeOfSlot;

    @SerializedName("require_credit_card")
    private Boolean mRequireCreditCard;

    /**
     * Elements are untyped, so each entry arrives as whatever Gson makes of its JSON value, for
     * example a map for a JSON object.
     */
    @SerializedName("reservation_tags")
    private List<Object> mReservationTags;

    @SerializedName("sort_order")
    private Long mSortOrder;

    @SerializedName("tax_rate")
    private Object mTaxRate;

    /**
     * This string is the only key used by equals, so two slots with the same time text count as
     * equal even when their access ids differ.
     */
    @SerializedName("time")
    private String mTime;

    @SerializedName("time_iso")
    private String mTimeIso;

    @SerializedName("type")
    private String mType;

    @SerializedName("upsell_categories")
    private List<Object> mUpsellCategories;

    public String getAccessPersistentId() {
        return mAccessPersistentId;
    }

    public void setAccessPersistentId(String accessPersistentId) {
        mAccessPersistentId = accessPersistentId;
    }

    public Object getAccessSeatingAreaId() {
        return mAccessSeatingAreaId;
    }

    public void setAccessSeatingAreaId(Object accessSeatingAreaId) {
        mAccessSeatingAreaId = accessSeatingAreaId;
    }

    public String getCancellationPolicy() {
        return mCancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        mCancellationPolicy = cancellationPolicy;
    }

    public Object getCcPartySizeMin() {
        return mCcPartySizeMin;
    }

    public void setCcPartySizeMin(Object ccPartySizeMin) {
        mCcPartySizeMin = ccPartySizeMin;
    }

    public Object getCcPaymentRule() {
        return mCcPaymentRule;
    }

    public void setCcPaymentRule(Object ccPaymentRule) {
        mCcPaymentRule = ccPaymentRule;
    }

    public Object getChargeType() {
        return mChargeType;
    }

    public void setChargeType(Object chargeType) {
        mChargeType = chargeType;
    }

    public Object getCost() {
        return mCost;
    }

    public void setCost(Object cost) {
        mCost = cost;
    }

    public Long getDuration() {
        return mDuration;
    }

    public void setDuration(Long duration) {
        mDuration = duration;
    }

    public Object getGratuity() {
        return mGratuity;
    }

    public void setGratuity(Object gratuity) {
        mGratuity = gratuity;
    }

    public Boolean getIsHeld() {
        return mIsHeld;
    }

    public void setIsHeld(Boolean isHeld) {
        mIsHeld = isHeld;
    }

    public Boolean getIsUsingShiftUpsells() {
        return mIsUsingShiftUpsells;
    }

    public void setIsUsingShiftUpsells(Boolean isUsingShiftUpsells) {
        mIsUsingShiftUpsells = isUsingShiftUpsells;
    }

    public Long getPacingCoversRemaining() {
        return mPacingCoversRemaining;
    }

    public void setPacingCoversRemaining(Long pacingCoversRemaining) {
        mPacingCoversRemaining = pacingCoversRemaining;
    }

    public Long getPacingLimit() {
        return mPacingLimit;
    }

    public void setPacingLimit(Long pacingLimit) {
        mPacingLimit = pacingLimit;
    }

    public String getPolicy() {
        return mPolicy;
    }

    public void setPolicy(String policy) {
        mPolicy = policy;
    }

    public String getPublicDescriptionTitle() {
        return mPublicDescriptionTitle;
    }

    public void setPublicDescriptionTitle(String publicDescriptionTitle) {
        mPublicDescriptionTitle = publicDescriptionTitle;
    }

    public String getPublicLongFormDescription() {
        return mPublicLongFormDescription;
    }

    public void setPublicLongFormDescription(String publicLongFormDescription) {
        mPublicLongFormDescription = publicLongFormDescription;
    }

    public String getPublicPhoto() {
        return mPublicPhoto;
    }

    public void setPublicPhoto(String publicPhoto) {
        mPublicPhoto = publicPhoto;
    }

    public String getPublicTimeSlotDescription() {
        return mPublicTimeSlotDescription;
    }

    public void setPublicTimeSlotDescription(String publicTimeSlotDescription) {
        mPublicTimeSlotDescription = publicTimeSlotDescription;
    }

    public String getRealDatetimeOfSlot() {
        return mRealDatetimeOfSlot;
    }

    public void setRealDatetimeOfSlot(String realDatetimeOfSlot) {
        mRealDatetimeOfSlot = realDatetimeOfSlot;
    }

    public Boolean getRequireCreditCard() {
        return mRequireCreditCard;
    }

    public void setRequireCreditCard(Boolean requireCreditCard) {
        mRequireCreditCard = requireCreditCard;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * object.
     */
    public List<Object> getReservationTags() {
        return mReservationTags;
    }

    public void setReservationTags(List<Object> reservationTags) {
        mReservationTags = reservationTags;
    }

    public Long getSortOrder() {
        return mSortOrder;
    }

    public void setSortOrder(Long sortOrder) {
        mSortOrder = sortOrder;
    }

    public Object getTaxRate() {
        return mTaxRate;
    }

    public void setTaxRate(Object taxRate) {
        mTaxRate = taxRate;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getTimeIso() {
        return mTimeIso;
    }

    public void setTimeIso(String timeIso) {
        mTimeIso = timeIso;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public List<Object> getUpsellCategories() {
        return mUpsellCategories;
    }

    public void setUpsellCategories(List<Object> upsellCategories) {
        mUpsellCategories = upsellCategories;
    }

    /**
     * Named isTimeAvailable to match the boolean property, with setTimeAvailable as its pair. Gson
     * uses neither, since it reads and writes the field directly.
     */
    public boolean isTimeAvailable() {
        return isTimeAvailable;
    }

    public void setTimeAvailable(boolean timeAvailable) {
        isTimeAvailable = timeAvailable;
    }

    public boolean isTimeSelected() {
        return isTimeSelected;
    }

    public void setTimeSelected(boolean timeSelected) {
        isTimeSelected = timeSelected;
    }

    @Override
    public boolean equals(Object obj) {
        // Two slots are equal when the other object's time string equals this one's. For example,
        // two slots that both have time "7:00 PM" match even if their durations differ, so
        // List.contains or indexOf finds a slot by its time alone. Anything not of this type gives
        // false, including null. The other object's time must be non-null, because equals is
        // called on it.
        return obj instanceof RestaurantAvailabilityTimes ?
                ((RestaurantAvailabilityTimes) obj).getTime().equals(this.getTime()) : false;
    }
}
