/*
 * Holds the value of a JSON "token" key, which Gson's SerializedName maps onto
 * mAuthorizationToken. The field stays null when the key is missing.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

public class AuthorizationTokenData {
    @SerializedName("token")
    private String mAuthorizationToken;

    public String getAuthorizationToken() {
        return mAuthorizationToken;
    }

    public void setAuthorizationToken(String authorizationToken) {
        mAuthorizationToken = authorizationToken;
    }
}
