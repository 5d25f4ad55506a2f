/*
 * Body of the complete-age-verification call, serialized by Gson as member_asid and auth_code;
 * both values are fixed at construction.
 */
package com.belravel.concessions.core.data.model.request;

import com.google.gson.annotations.SerializedName;

public class ClearCompleteAgeVerificationRequest {
    @SerializedName("member_asid") private final String memberAsid;
    @SerializedName("auth_code") private final String authCode;

    public ClearCompleteAgeVerificationRequest(String memberAsid, String authCode) {
        this.memberAsid = memberAsid;
        this.authCode = authCode;
    }
}
