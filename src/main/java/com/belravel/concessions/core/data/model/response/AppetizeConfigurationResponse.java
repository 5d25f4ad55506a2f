/*
 * Gson-filled answer of the configuration call for an order. A missing numeric id reads as 0 and a
 * missing string as null, since Gson leaves absent fields at their Java defaults.
 */
package com.belravel.concessions.core.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Where and as whom a card is tokenized: the payment service environment, venue and user, and the user's token.
 */
public class AppetizeConfigurationResponse {
    @SerializedName("environment") private String environment;
    @SerializedName("venue_id") private int venueID;
    @SerializedName("user_id") private int userID;
    @SerializedName("user_token") private String userToken;

    public String getEnvironment() { return environment; }
    public int getVenueID() { return venueID; }
    public int getUserID() { return userID; }
    public String getUserToken() { return userToken; }
}
