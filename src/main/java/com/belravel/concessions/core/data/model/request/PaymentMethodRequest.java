/*
 * Body of the create-payment-method call. Both fields stay null, and Gson omits null fields by
 * default, until setAppetizeData stores the token and the masked number.
 */
package com.belravel.concessions.core.data.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * A payment method to store: the tokenized card and the masked number shown for it.
 */
public class PaymentMethodRequest {
    @SerializedName("token") private String token;
    @SerializedName("display_name") private String displayName;

    public void setAppetizeData(String token, String maskedNumber) {
        this.token = token;
        this.displayName = maskedNumber;
    }
}
