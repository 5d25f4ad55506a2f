/*
 * Wraps a JSON response whose "data" object Gson maps to ReservationCancellationInfoData and whose
 * "status" number maps to an int. When a key is missing, Gson leaves the field at its default:
 * null for data and 0 for status.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ReservationCancellationInfo {
    @SerializedName("data")
    private ReservationCancellationInfoData reservationCancellationInfoData;
    @SerializedName("status")
    private int status;

    public ReservationCancellationInfoData getReservationCancellationInfoData() {
        return reservationCancellationInfoData;
    }

    public void setReservationCancellationInfoData(ReservationCancellationInfoData reservationCancellationInfoData) {
        this.reservationCancellationInfoData = reservationCancellationInfoData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
