/*
 * Describes one restaurant entry as Gson reads it from JSON, with each field filled from the key
 * named in its SerializedName annotation and reached through a matching getter and setter. Strings
 * such as the address, colors and currency code are kept exactly as received, with no parsing or
 * checks. Nested objects go into BlackLogo and WhiteLogo, and values whose shape is not fixed are
 * declared Object or List<Object>.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestaurantListDataResults {

    @SerializedName("address")
    private String mAddress;

    /**
     * Filled from a nested JSON object by Gson's reflection on BlackLogo, and null when the key is
     * absent or null.
     */
    @SerializedName("black_logo")
    private BlackLogo mBlackLogo;

    /**
     * Declared Object, so its runtime type follows the JSON: a String, a Double for a number, a
     * map, a list, or null. Check with instanceof before casting.
     */
    @SerializedName("cross_street")
    private Object mCrossStreet;

    /**
     * Stored as given; nothing here checks it against a list of currencies.
     */
    @SerializedName("currency_code")
    private String mCurrencyCode;

    /**
     * Boolean rather than boolean, so this flag and the other Boolean fields are null when the
     * reply omits them. Boolean.TRUE.equals(getFullDiningBackend()) reads such a value without
     * risking an unboxing NullPointerException.
     */
    @SerializedName("full_dining_backend")
    private Boolean mFullDiningBackend;

    @SerializedName("grid_enabled")
    private Boolean mGridEnabled;

    @SerializedName("id")
    private String mId;

    @SerializedName("membership_enabled")
    private Boolean mMembershipEnabled;

    @SerializedName("municipality")
    private String mMunicipality;

    /**
     * Stored separately from the municipality name, and nothing here keeps the two consistent.
     */
    @SerializedName("municipality_id")
    private String mMunicipalityId;

    @SerializedName("name")
    private String mName;

    @SerializedName("neighborhood")
    private String mNeighborhood;

    @SerializedName("phone_number")
    private String mPhoneNumber;

    /**
     * Entries are untyped, so each photo arrives as whatever Gson makes of its JSON value, such as
     * a String or a map.
     */
    @SerializedName("photos")
    private List<Object> mPhotos;

    @SerializedName("policy")
    private String mPolicy;

    @SerializedName("postal_code")
    private String mPostalCode;

    /**
     * The color strings are stored as received. Turning them into a color value is left to the
     * caller, which must handle null and bad formats.
     */
    @SerializedName("primary_color")
    private String mPrimaryColor;

    @SerializedName("secondary_color")
    private String mSecondaryColor;

    @SerializedName("venue_class")
    private String mVenueClass;

    @SerializedName("venue_group_id")
    private String mVenueGroupId;

    @SerializedName("venue_group_name")
    private String mVenueGroupName;

    @SerializedName("venue_url_key")
    private String mVenueUrlKey;

    @SerializedName("website")
    private String mWebsite;

    @SerializedName("white_logo")
    private WhiteLogo mWhiteLogo;

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public BlackLogo getBlackLogo() {
        return mBlackLogo;
    }

    public void setBlackLogo(BlackLogo blackLogo) {
        mBlackLogo = blackLogo;
    }

    public Object getCrossStreet() {
        return mCrossStreet;
    }

    public void setCrossStreet(Object crossStreet) {
        mCrossStreet = crossStreet;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        mCurrencyCode = currencyCode;
    }

    public Boolean getFullDiningBackend() {
        return mFullDiningBackend;
    }

    public void setFullDiningBackend(Boolean fullDiningBackend) {
        mFullDiningBackend = fullDiningBackend;
    }

    public Boolean getGridEnabled() {
        return mGridEnabled;
    }

    public void setGridEnabled(Boolean gridEnabled) {
        mGridEnabled = gridEnabled;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public Boolean getMembershipEnabled() {
        return mMembershipEnabled;
    }

    public void setMembershipEnabled(Boolean membershipEnabled) {
        mMembershipEnabled = membershipEnabled;
    }

    public String getMunicipality() {
        return mMunicipality;
    }

    public void setMunicipality(String municipality) {
        mMunicipality = municipality;
    }

    public String getMunicipalityId() {
        return mMunicipalityId;
    }

    public void setMunicipalityId(String municipalityId) {
        mMunicipalityId = municipalityId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNeighborhood() {
        return mNeighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        mNeighborhood = neighborhood;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it also changes this object's
     * photos.
     */
    public List<Object> getPhotos() {
        return mPhotos;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setPhotos(List<Object> photos) {
        mPhotos = photos;
    }

    public String getPolicy() {
        return mPolicy;
    }

    public void setPolicy(String policy) {
        mPolicy = policy;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public void setPostalCode(String postalCode) {
        mPostalCode = postalCode;
    }

    public String getPrimaryColor() {
        return mPrimaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        mPrimaryColor = primaryColor;
    }

    public String getSecondaryColor() {
        return mSecondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        mSecondaryColor = secondaryColor;
    }

    public String getVenueClass() {
        return mVenueClass;
    }

    public void setVenueClass(String venueClass) {
        mVenueClass = venueClass;
    }

    public String getVenueGroupId() {
        return mVenueGroupId;
    }

    public void setVenueGroupId(String venueGroupId) {
        mVenueGroupId = venueGroupId;
    }

    public String getVenueGroupName() {
        return mVenueGroupName;
    }

    public void setVenueGroupName(String venueGroupName) {
        mVenueGroupName = venueGroupName;
    }

    public String getVenueUrlKey() {
        return mVenueUrlKey;
    }

    public void setVenueUrlKey(String venueUrlKey) {
        mVenueUrlKey = venueUrlKey;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public void setWebsite(String website) {
        mWebsite = website;
    }

    /**
     * Returns the nested WhiteLogo as parsed, or null if the reply had no white_logo.
     */
    public WhiteLogo getWhiteLogo() {
        return mWhiteLogo;
    }

    public void setWhiteLogo(WhiteLogo whiteLogo) {
        mWhiteLogo = whiteLogo;
    }

}
