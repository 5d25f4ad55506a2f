/*
 * Gson target for a token response: the token data under "data" and the numeric "status". Gson
 * fills both fields by reflection, and code reads them only through the getters.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

public class AuthorizationToken {

    @SerializedName("data")
    private AuthorizationTokenData mAuthorizationTokenData;

    @SerializedName("status")
    private int mStatus;

    public AuthorizationTokenData getAuthorizationTokenData() {
        return mAuthorizationTokenData;
    }

    public int getStatus() {
        return mStatus;
    }
}
