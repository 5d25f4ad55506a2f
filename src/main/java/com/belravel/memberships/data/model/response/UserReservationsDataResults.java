/*
 * Holds one reservation record from a JSON response, filled by Gson, which matches each JSON key
 * to the field whose @SerializedName carries that exact string. Fields whose JSON shape is open
 * are typed Object, counts and option codes are Long, most timestamps stay as raw Strings, and
 * nested objects map to the Tag and User types. The getters and setters only read and write the
 * matching field, with no checks or conversions. Any key missing from the JSON leaves its field
 * null, so callers must null-check every getter.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Gson builds instances through reflection and writes the fields directly, so the setters are not
 * involved in parsing. equals and hashCode are not overridden, so two records parsed from
 * identical JSON compare by identity only.
 */
public class UserReservationsDataResults {

    /**
     * Object-typed fields take whatever JSON value arrives. With Gson's default handling, an
     * object becomes a map, an array becomes a list, a number becomes a Double and true/false a
     * Boolean. For example "city": 5 is read back as 5.0, and "city": {"a":1} as a map with one
     * entry. Callers must check the runtime type before casting.
     */
    @SerializedName("access_persistent_id")
    private Object mAccessPersistentId;
    @SerializedName("address")
    private Object mAddress;
    @SerializedName("address_2")
    private Object mAddress2;
    /**
     * arrival_time is stored as the exact string from the JSON, with no parsing into a date or
     * time. The same holds for created, date and updated, so their format is whatever the server
     * sends and any comparison has to parse them first.
     */
    @SerializedName("arrival_time")
    private String mArrivalTime;
    @SerializedName("arrived_guests")
    private Object mArrivedGuests;
    @SerializedName("booked_by")
    private String mBookedBy;
    @SerializedName("check_numbers")
    private String mCheckNumbers;
    @SerializedName("city")
    private Object mCity;
    @SerializedName("client_id")
    private String mClientId;
    @SerializedName("client_reference_code")
    private String mClientReferenceCode;
    @SerializedName("client_requests")
    private Object mClientRequests;
    @SerializedName("comps")
    private Object mComps;
    @SerializedName("comps_price_type")
    private Object mCompsPriceType;
    /**
     * The Long fields (cost_option, duration, max_guests and the two mf_ratio values) need whole
     * JSON numbers. "cost_option": 2 is read as 2L, but 2.5 makes Gson throw a
     * JsonSyntaxException, and that exception fails the whole parse of the record, not only this
     * field.
     */
    @SerializedName("cost_option")
    private Long mCostOption;
    @SerializedName("country")
    private Object mCountry;
    @SerializedName("created")
    private String mCreated;
    @SerializedName("date")
    private String mDate;
    @SerializedName("deleted")
    private Object mDeleted;
    @SerializedName("duration")
    private Long mDuration;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("external_client_id")
    private Object mExternalClientId;
    @SerializedName("external_id")
    private Object mExternalId;
    @SerializedName("external_reference_code")
    private Object mExternalReferenceCode;
    @SerializedName("external_user_id")
    private Object mExternalUserId;
    @SerializedName("first_name")
    private String mFirstName;
    @SerializedName("id")
    private String mId;
    /**
     * A boxed Boolean, so an absent or null is_vip stays null rather than false.
     */
    @SerializedName("is_vip")
    private Boolean mIsVip;
    @SerializedName("last_name")
    private String mLastName;
    @SerializedName("left_time")
    private Object mLeftTime;
    @SerializedName("loyalty_id")
    private Object mLoyaltyId;
    @SerializedName("loyalty_rank")
    private Object mLoyaltyRank;
    @SerializedName("loyalty_tier")
    private Object mLoyaltyTier;
    @SerializedName("max_guests")
    private Long mMaxGuests;
    /**
     * The only field parsed into a Date. Its accepted format depends on the Gson instance that
     * does the parsing. A string that instance cannot read fails the whole parse. An absent key
     * leaves the field null.
     */
    @SerializedName("memberships_sdk_date_time")
    private Date mMembershipsSdkDateTime;
    @SerializedName("mf_ratio_female")
    private Long mMfRatioFemale;
    @SerializedName("mf_ratio_male")
    private Long mMfRatioMale;
    @SerializedName("min_price")
    private Object mMinPrice;
    @SerializedName("notes")
    private String mNotes;
    @SerializedName("onsite_payment")
    private Object mOnsitePayment;
    @SerializedName("paid_by")
    private Object mPaidBy;
    @SerializedName("phone_number")
    private String mPhoneNumber;
    /**
     * Elements keep Gson's generic value types, as described for the Object fields above. An
     * absent key gives null, not an empty list.
     */
    @SerializedName("pos_tickets")
    private List<Object> mPosTickets;
    @SerializedName("postal_code")
    private Object mPostalCode;
    @SerializedName("prepayment")
    private Object mPrepayment;
    @SerializedName("rating")
    private Object mRating;
    @SerializedName("reference_code")
    private String mReferenceCode;
    @SerializedName("reservation_type")
    private String mReservationType;
    @SerializedName("seated_time")
    private Object mSeatedTime;
    @SerializedName("served_by")
    private Object mServedBy;
    @SerializedName("shift_category")
    private String mShiftCategory;
    @SerializedName("shift_persistent_id")
    private String mShiftPersistentId;
    @SerializedName("source_client_id")
    private Object mSourceClientId;
    @SerializedName("state")
    private Object mState;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("status_display")
    private String mStatusDisplay;
    @SerializedName("status_simple")
    private String mStatusSimple;
    @SerializedName("table_numbers")
    private List<Object> mTableNumbers;
    /**
     * Each JSON array element is read into a Tag through that type's own serialized names.
     */
    @SerializedName("tags")
    private List<Tag> mTags;
    @SerializedName("total_payment")
    private Object mTotalPayment;
    @SerializedName("updated")
    private String mUpdated;
    /**
     * The nested JSON object is read into a User. It stays null when the key is missing.
     */
    @SerializedName("user")
    private User mUser;
    @SerializedName("venue_group_client_id")
    private String mVenueGroupClientId;
    @SerializedName("venue_group_id")
    private String mVenueGroupId;
    @SerializedName("venue_id")
    private String mVenueId;

    public Object getAccessPersistentId() {
        return mAccessPersistentId;
    }

    public void setAccessPersistentId(Object accessPersistentId) {
        mAccessPersistentId = accessPersistentId;
    }

    public Object getAddress() {
        return mAddress;
    }

    public void setAddress(Object address) {
        mAddress = address;
    }

    public Object getAddress2() {
        return mAddress2;
    }

    public void setAddress2(Object address2) {
        mAddress2 = address2;
    }

    /**
     * Returns the unparsed arrival string, which may be null.
     */
    public String getArrivalTime() {
        return mArrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        mArrivalTime = arrivalTime;
    }

    public Object getArrivedGuests() {
        return mArrivedGuests;
    }

    public void setArrivedGuests(Object arrivedGuests) {
        mArrivedGuests = arrivedGuests;
    }

    public String getBookedBy() {
        return mBookedBy;
    }

    public void setBookedBy(String bookedBy) {
        mBookedBy = bookedBy;
    }

    public String getCheckNumbers() {
        return mCheckNumbers;
    }

    public void setCheckNumbers(String checkNumbers) {
        mCheckNumbers = checkNumbers;
    }

    public Object getCity() {
        return mCity;
    }

    public void setCity(Object city) {
        mCity = city;
    }

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public String getClientReferenceCode() {
        return mClientReferenceCode;
    }

    public void setClientReferenceCode(String clientReferenceCode) {
        mClientReferenceCode = clientReferenceCode;
    }

    public Object getClientRequests() {
        return mClientRequests;
    }

    public void setClientRequests(Object clientRequests) {
        mClientRequests = clientRequests;
    }

    public Object getComps() {
        return mComps;
    }

    public void setComps(Object comps) {
        mComps = comps;
    }

    public Object getCompsPriceType() {
        return mCompsPriceType;
    }

    public void setCompsPriceType(Object compsPriceType) {
        mCompsPriceType = compsPriceType;
    }

    /**
     * Returns a boxed Long. Unboxing it straight into a long throws NullPointerException when
     * cost_option was absent.
     */
    public Long getCostOption() {
        return mCostOption;
    }

    public void setCostOption(Long costOption) {
        mCostOption = costOption;
    }

    public Object getCountry() {
        return mCountry;
    }

    public void setCountry(Object country) {
        mCountry = country;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        mCreated = created;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public Object getDeleted() {
        return mDeleted;
    }

    public void setDeleted(Object deleted) {
        mDeleted = deleted;
    }

    public Long getDuration() {
        return mDuration;
    }

    public void setDuration(Long duration) {
        mDuration = duration;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public Object getExternalClientId() {
        return mExternalClientId;
    }

    public void setExternalClientId(Object externalClientId) {
        mExternalClientId = externalClientId;
    }

    public Object getExternalId() {
        return mExternalId;
    }

    public void setExternalId(Object externalId) {
        mExternalId = externalId;
    }

    public Object getExternalReferenceCode() {
        return mExternalReferenceCode;
    }

    public void setExternalReferenceCode(Object externalReferenceCode) {
        mExternalReferenceCode = externalReferenceCode;
    }

    public Object getExternalUserId() {
        return mExternalUserId;
    }

    public void setExternalUserId(Object externalUserId) {
        mExternalUserId = externalUserId;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Returns the boxed flag. Writing if (r.getIsVip()) throws NullPointerException when is_vip
     * was missing, so compare with Boolean.TRUE.equals(...) instead.
     */
    public Boolean getIsVip() {
        return mIsVip;
    }

    public void setIsVip(Boolean isVip) {
        mIsVip = isVip;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public Object getLeftTime() {
        return mLeftTime;
    }

    public void setLeftTime(Object leftTime) {
        mLeftTime = leftTime;
    }

    public Object getLoyaltyId() {
        return mLoyaltyId;
    }

    public void setLoyaltyId(Object loyaltyId) {
        mLoyaltyId = loyaltyId;
    }

    public Object getLoyaltyRank() {
        return mLoyaltyRank;
    }

    public void setLoyaltyRank(Object loyaltyRank) {
        mLoyaltyRank = loyaltyRank;
    }

    public Object getLoyaltyTier() {
        return mLoyaltyTier;
    }

    public void setLoyaltyTier(Object loyaltyTier) {
        mLoyaltyTier = loyaltyTier;
    }

    public Long getMaxGuests() {
        return mMaxGuests;
    }

    public void setMaxGuests(Long maxGuests) {
        mMaxGuests = maxGuests;
    }

    public Long getMfRatioFemale() {
        return mMfRatioFemale;
    }

    public void setMfRatioFemale(Long mfRatioFemale) {
        mMfRatioFemale = mfRatioFemale;
    }

    public Long getMfRatioMale() {
        return mMfRatioMale;
    }

    public void setMfRatioMale(Long mfRatioMale) {
        mMfRatioMale = mfRatioMale;
    }

    public Object getMinPrice() {
        return mMinPrice;
    }

    public void setMinPrice(Object minPrice) {
        mMinPrice = minPrice;
    }

    public String getNotes() {
        return mNotes;
    }

    public void setNotes(String notes) {
        mNotes = notes;
    }

    public Object getOnsitePayment() {
        return mOnsitePayment;
    }

    public void setOnsitePayment(Object onsitePayment) {
        mOnsitePayment = onsitePayment;
    }

    public Object getPaidBy() {
        return mPaidBy;
    }

    public void setPaidBy(Object paidBy) {
        mPaidBy = paidBy;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * record.
     */
    public List<Object> getPosTickets() {
        return mPosTickets;
    }

    /**
     * Keeps the caller's list reference. Later changes by the caller therefore affect this record.
     */
    public void setPosTickets(List<Object> posTickets) {
        mPosTickets = posTickets;
    }

    public Object getPostalCode() {
        return mPostalCode;
    }

    public void setPostalCode(Object postalCode) {
        mPostalCode = postalCode;
    }

    public Object getPrepayment() {
        return mPrepayment;
    }

    public void setPrepayment(Object prepayment) {
        mPrepayment = prepayment;
    }

    public Object getRating() {
        return mRating;
    }

    public void setRating(Object rating) {
        mRating = rating;
    }

    public String getReferenceCode() {
        return mReferenceCode;
    }

    public void setReferenceCode(String referenceCode) {
        mReferenceCode = referenceCode;
    }

    public String getReservationType() {
        return mReservationType;
    }

    public void setReservationType(String reservationType) {
        mReservationType = reservationType;
    }

    public Object getSeatedTime() {
        return mSeatedTime;
    }

    public void setSeatedTime(Object seatedTime) {
        mSeatedTime = seatedTime;
    }

    public Object getServedBy() {
        return mServedBy;
    }

    public void setServedBy(Object servedBy) {
        mServedBy = servedBy;
    }

    public String getShiftCategory() {
        return mShiftCategory;
    }

    public void setShiftCategory(String shiftCategory) {
        mShiftCategory = shiftCategory;
    }

    public String getShiftPersistentId() {
        return mShiftPersistentId;
    }

    public void setShiftPersistentId(String shiftPersistentId) {
        mShiftPersistentId = shiftPersistentId;
    }

    public Object getSourceClientId() {
        return mSourceClientId;
    }

    public void setSourceClientId(Object sourceClientId) {
        mSourceClientId = sourceClientId;
    }

    public Object getState() {
        return mState;
    }

    public void setState(Object state) {
        mState = state;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getStatusDisplay() {
        return mStatusDisplay;
    }

    public void setStatusDisplay(String statusDisplay) {
        mStatusDisplay = statusDisplay;
    }

    public String getStatusSimple() {
        return mStatusSimple;
    }

    public void setStatusSimple(String statusSimple) {
        mStatusSimple = statusSimple;
    }

    /**
     * Returns the stored list reference, which may be null.
     */
    public List<Object> getTableNumbers() {
        return mTableNumbers;
    }

    public void setTableNumbers(List<Object> tableNumbers) {
        mTableNumbers = tableNumbers;
    }

    /**
     * Returns the parsed Tag list directly, so callers share and can change it.
     */
    public List<Tag> getTags() {
        return mTags;
    }

    public void setTags(List<Tag> tags) {
        mTags = tags;
    }

    public Object getTotalPayment() {
        return mTotalPayment;
    }

    public void setTotalPayment(Object totalPayment) {
        mTotalPayment = totalPayment;
    }

    public String getUpdated() {
        return mUpdated;
    }

    public void setUpdated(String updated) {
        mUpdated = updated;
    }

    /**
     * Returns the nested User, or null when the JSON had no user key.
     */
    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public String getVenueGroupClientId() {
        return mVenueGroupClientId;
    }

    public void setVenueGroupClientId(String venueGroupClientId) {
        mVenueGroupClientId = venueGroupClientId;
    }

    public String getVenueGroupId() {
        return mVenueGroupId;
    }

    public void setVenueGroupId(String venueGroupId) {
        mVenueGroupId = venueGroupId;
    }

    public String getVenueId() {
        return mVenueId;
    }

    public void setVenueId(String venueId) {
        mVenueId = venueId;
    }

    /**
     * Returns the same mutable Date instance held by the record. Calling setTime on it changes
     * this record's value.
     */
    public Date getMembershipsSdkDateTime() {
        return mMembershipsSdkDateTime;
    }

    /**
     * Stores the given Date reference, so the caller and this record share one object.
     */
    public void setMembershipsSdkDateTime(Date membershipsSdkDateTime) {
        mMembershipsSdkDateTime = membershipsSdkDateTime;
    }

}
