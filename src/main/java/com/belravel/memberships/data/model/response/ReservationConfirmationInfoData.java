/*
 * Holds the client and reservation identifiers returned on confirmation, each read as a string by
 * Gson from the JSON key named in its @SerializedName. Renaming a field is harmless, but changing
 * an annotation string breaks the mapping. A missing key leaves its field null, and Gson accepts a
 * JSON number for these string fields and keeps its text.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ReservationConfirmationInfoData {
    @SerializedName("client_id")
    private String mClientId;
    @SerializedName("client_reference_code")
    private String mClientReferenceCode;
    @SerializedName("reservation_id")
    private String mReservationId;
    @SerializedName("reservation_reference_code")
    private String mReservationReferenceCode;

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

    public String getReservationId() {
        return mReservationId;
    }

    public void setReservationId(String reservationId) {
        mReservationId = reservationId;
    }

    public String getReservationReferenceCode() {
        return mReservationReferenceCode;
    }

    public void setReservationReferenceCode(String reservationReferenceCode) {
        mReservationReferenceCode = reservationReferenceCode;
    }
}
