/*
 * Holds the four string identifiers of a cancelled reservation, which Gson reads from the
 * client_id, client_reference_code, reservation_id and reservation_reference_code keys through
 * @SerializedName. The Java field names can change freely, but the annotation strings must match
 * the JSON. Any key missing from the JSON leaves its field null. ReservationConfirmationInfoData
 * uses the same four keys.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ReservationCancellationInfoData {

    @SerializedName("client_id")
    private String clientId;
    @SerializedName("client_reference_code")
    private String clientReferenceCode;
    @SerializedName("reservation_id")
    private String reservationId;
    @SerializedName("reservation_reference_code")
    private String reservationReferenceCode;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientReferenceCode() {
        return clientReferenceCode;
    }

    public void setClientReferenceCode(String clientReferenceCode) {
        this.clientReferenceCode = clientReferenceCode;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public String getReservationReferenceCode() {
        return reservationReferenceCode;
    }

    public void setReservationReferenceCode(String reservationReferenceCode) {
        this.reservationReferenceCode = reservationReferenceCode;
    }

}
