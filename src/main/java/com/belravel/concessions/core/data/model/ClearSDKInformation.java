/*
 * Serializable, so it can be stored in a Bundle or Intent extra. ConcessionsSDK fills it through
 * Gson from the age-verification link's query parameters. A field is set only when the link has a
 * parameter with exactly its serialized name, such as client_id; otherwise it stays null.
 */
package com.belravel.concessions.core.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How the clear identity verification is set up for an order, as the concessions server gives it.
 */
public class ClearSDKInformation implements Serializable {
    @SerializedName("environment") private String environment;
    @SerializedName("client_id") private String clientId;
    @SerializedName("api_key") private String apiKey;
    @SerializedName("google_verification_api_key") private String googleVerificationApiKey;
    @SerializedName("initial_member_asid") private String initialMemberAsid;
    @SerializedName("initial_email") private String initialEmail;

    public String getEnvironment() { return environment; }
    public String getClientId() { return clientId; }
    public String getApiKey() { return apiKey; }
    public String getGoogleVerificationApiKey() { return googleVerificationApiKey; }
    public String getInitialMemberAsid() { return initialMemberAsid; }
    public String getInitialEmail() { return initialEmail; }
}
