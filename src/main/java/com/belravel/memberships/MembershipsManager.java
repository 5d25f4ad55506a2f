/*
 * Holds one mutable session object, reached through getInstance, that the screens read and write
 * as the member moves from the restaurant list to availability, booking and stored value lookups.
 * reset swaps in a fresh object that carries only the host app's user details and the old context,
 * so every reservation field, list, token and cached XML of the previous session is dropped. The
 * network layer is built lazily from the stored application context, and its request interceptor
 * reads the authorization token from here on every call. Nothing is synchronized, so callers on
 * several threads must order their own access.
 */
package com.belravel.memberships;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belravel.memberships.data.DataManager;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.memberships.data.model.response.ReservationConfirmationInfoData;
import com.belravel.memberships.data.model.response.RestaurantAvailabilityTimes;
import com.belravel.memberships.data.model.response.RestaurantListDataResults;
import com.belravel.memberships.data.model.response.UserReservationsDataResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * State of the memberships SDK shared by its screens: the user handed in by the host app, the reservation being
 * made or viewed, the loaded lists and the stored value (credits) lookups.
 */
public class MembershipsManager {

    /**
     * Returned by getSdkVersionName as a fixed string.
     */
    private static final String SDK_VERSION_NAME = "1.0";

    /**
     * Created eagerly, so getInstance never returns null; reset replaces the whole object rather
     * than clearing fields one by one.
     */
    private static MembershipsManager instance = new MembershipsManager();

    /**
     * Only ever an application context, since setContext stores one and reset copies it, so
     * holding it here keeps no activity alive.
     */
    private Context context;
    /**
     * Built on the first getDataManager call; reset drops it, so each session builds its own.
     */
    private DataManager dataManager;

    /**
     * Filled by reset from the host app's map; keys missing from the map leave null here.
     */
    private String firstName, lastName, email, membership, applicationId, m_androidId, appSource, tradableBitsContestId;
    /**
     * Read by the DataManager interceptor on every request; while it is null, requests go without
     * an Authorization header.
     */
    private String authorizationToken;
    private String venueId, venueName, address, streetAddress, municipality;
    private String reservationId, reservationDate, partySize, phone;
    /**
     * Time and notes start as empty text, unlike the other reservation fields, which start null.
     */
    private String reservationTime = "";
    private String reservationNotes = "";
    private ReservationConfirmationInfoData reservationConfirmationInfoData;
    /**
     * The lists start empty, never null, after reset; setRestaurantListDataResults can still swap
     * in another list object, or null.
     */
    private List<RestaurantListDataResults> restaurantListDataResults = new ArrayList<>();
    private List<UserReservationsDataResults> userReservationsDataResults = new ArrayList<>();
    private List<RestaurantAvailabilityTimes> restaurantAvailabilityTimes = new ArrayList<>();
    /**
     * Each tree has a matching CRC32 string field; nothing here ties the two together, so callers
     * set both.
     */
    private Node customerXML, accountXML;
    private String customerXMLCrc32, accountXMLCrc32, customerPosRefNumber, accountTotalBalance;
    private Bitmap barCodeBitMap;

    /**
     * Returns whichever object reset installed last; a reference kept across a reset still points
     * at the old session.
     */
    public static MembershipsManager getInstance() {
        return instance;
    }

    /**
     * Starts a new session for the user details the host app passes to {@link MembershipsSDK#initialize}.
     */
    static void reset(Map<String, String> userDetails) {
        // The context is taken from the old object before it is replaced, so a new session keeps
        // whatever context was set earlier, which is null if none ever was.
        Context context = instance.context;
        // A new object clears every other field at once, including the token, the lists and the
        // cached DataManager.
        instance = new MembershipsManager();
        instance.context = context;
        // Map.get gives null for an absent key, so a map without email makes isMemberships false.
        instance.firstName = userDetails.get("firstName");
        instance.lastName = userDetails.get("lastName");
        instance.email = userDetails.get("email");
        instance.membership = userDetails.get("membership");
        instance.applicationId = userDetails.get("applicationId");
        instance.m_androidId = userDetails.get("m_androidId");
        instance.venueName = userDetails.get("venueName");
        instance.appSource = userDetails.get("appSource");
        instance.tradableBitsContestId = userDetails.get("tradableBitsContestId");
    }

    /**
     * True when the host app signed a member in, so the member's email is known and shown rather than asked for.
     */
    public static boolean isMemberships() {
        // isEmpty covers both null and "", so an empty email counts as no member.
        return !TextUtils.isEmpty(instance.email);
    }

    /**
     * Every SDK screen hands in its context, so the SDK reaches its settings from any of them.
     */
    public void setContext(Context context) {
        // Only the application context is kept, so no activity stays alive through this long-lived
        // object; a null context throws here.
        this.context = context.getApplicationContext();
    }

    public DataManager getDataManager() {
        // Needs a context, from setContext or the context form of MembershipsSDK.initialize,
        // because DataManager reads its base URLs from that context.
        if (dataManager == null) {
            dataManager = new DataManager(context);
        }
        return dataManager;
    }

    /**
     * Shows the title, in the given colour, on the activity's action bar.
     */
    public void setActionBarTitle(String title, Activity activity, int color) {
        // Only AppCompat activities have a support action bar; other activities, and AppCompat
        // ones without a bar, fall back to the window title.
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        SpannableString text = new SpannableString(title);
        // The colour span covers the whole title, from 0 to its length.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (actionBar != null) {
            actionBar.setTitle(text);
        } else if (activity != null) {
            activity.setTitle(text);
        }
    }

    public String getSdkVersionName() { return SDK_VERSION_NAME; }

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMembership() { return membership; }
    public String getApplicationId() { return applicationId; }
    public String getM_androidId() { return m_androidId; }
    public String getAppSource() { return appSource; }
    public String getTradableBitsContestId() { return tradableBitsContestId; }
    /**
     * Phone is not among the keys reset reads, so it stays null each session until a screen sets
     * it.
     */
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    public String getAuthorizationToken() { return authorizationToken; }
    public void setAuthorizationToken(String authorizationToken) { this.authorizationToken = authorizationToken; }

    public String getVenueId() { return venueId; }
    public void setVenueId(String venueId) { this.venueId = venueId; }
    public String getVenueName() { return venueName; }
    public void setVenueName(String venueName) { this.venueName = venueName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getStreetAddress() { return streetAddress; }
    public void setStreetAddress(String streetAddress) { this.streetAddress = streetAddress; }
    public String getMunicipality() { return municipality; }
    public void setMunicipality(String municipality) { this.municipality = municipality; }

    public String getReservationId() { return reservationId; }
    public void setReservationId(String reservationId) { this.reservationId = reservationId; }
    public String getReservationDate() { return reservationDate; }
    public void setReservationDate(String reservationDate) { this.reservationDate = reservationDate; }
    public String getReservationTime() { return reservationTime; }
    public void setReservationTime(String reservationTime) { this.reservationTime = reservationTime; }
    public String getReservationNotes() { return reservationNotes; }
    public void setReservationNotes(String reservationNotes) { this.reservationNotes = reservationNotes; }
    public String getPartySize() { return partySize; }
    public void setPartySize(String partySize) { this.partySize = partySize; }
    public ReservationConfirmationInfoData getReservationConfirmationInfoData() { return reservationConfirmationInfoData; }
    public void setReservationConfirmationInfoData(ReservationConfirmationInfoData data) { this.reservationConfirmationInfoData = data; }

    /**
     * Returns the live list, so changes a caller makes to it show here too.
     */
    public List<RestaurantListDataResults> getRestaurantListDataResults() { return restaurantListDataResults; }
    /**
     * Replaces the list object itself; the add and clear methods then act on the new list.
     */
    public void setRestaurantListDataResults(List<RestaurantListDataResults> results) { this.restaurantListDataResults = results; }
    /**
     * Appends without checking for duplicates.
     */
    public void addRestaurantListDataResults(RestaurantListDataResults result) { restaurantListDataResults.add(result); }
    public void clearRestaurantListDataResults() { restaurantListDataResults.clear(); }

    public List<UserReservationsDataResults> getUserReservationsDataResults() { return userReservationsDataResults; }
    public void addUserReservationsDataResults(UserReservationsDataResults result) { userReservationsDataResults.add(result); }
    public void clearUserReservationsDataResults() { userReservationsDataResults.clear(); }

    /**
     * No clear method exists for the times; only reset empties them, by starting a fresh list.
     */
    public List<RestaurantAvailabilityTimes> getRestaurantAvailabilityTimes() { return restaurantAvailabilityTimes; }
    public void addRestaurantAvailabilityTimes(RestaurantAvailabilityTimes times) { restaurantAvailabilityTimes.add(times); }

    public Node getCustomerXML() { return customerXML; }
    /**
     * The trees and their CRC32 strings are cleared only by reset, not by any other setter here.
     */
    public void setCustomerXML(Node customerXML) { this.customerXML = customerXML; }
    public Node getAccountXML() { return accountXML; }
    public void setAccountXML(Node accountXML) { this.accountXML = accountXML; }
    public String getCustomerXMLCrc32() { return customerXMLCrc32; }
    public void setCustomerXMLCrc32(String crc32) { this.customerXMLCrc32 = crc32; }
    public String getAccountXMLCrc32() { return accountXMLCrc32; }
    public void setAccountXMLCrc32(String crc32) { this.accountXMLCrc32 = crc32; }
    public String getCustomerPosRefNumber() { return customerPosRefNumber; }
    public void setCustomerPosRefNumber(String customerPosRefNumber) { this.customerPosRefNumber = customerPosRefNumber; }
    public String getAccountTotalBalance() { return accountTotalBalance; }
    /**
     * Balance, reference number and bar code bitmap are kept as given, with no conversion.
     */
    public void setAccountTotalBalance(String accountTotalBalance) { this.accountTotalBalance = accountTotalBalance; }
    public Bitmap getBarCodeBitMap() { return barCodeBitMap; }
    public void setBarCodeBitMap(Bitmap barCodeBitMap) { this.barCodeBitMap = barCodeBitMap; }
}
