/*
 * Wraps a JSON response whose "data" object Gson reads into ReservationConfirmationInfoData and
 * whose "status" number goes into an int. The int is 0 when its key is absent, and the data field
 * stays null when its key is absent.
 */
package com.belravel.memberships.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ReservationConfirmationInfo {

    @SerializedName("data")
    private ReservationConfirmationInfoData mReservationConfirmationInfoData;
    @SerializedName("status")
    private int mStatus;

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public ReservationConfirmationInfoData getReservationConfirmationInfoData() {
        return mReservationConfirmationInfoData;
    }

    public void setReservationConfirmationInfoData(ReservationConfirmationInfoData reservationConfirmationInfoData) {
        mReservationConfirmationInfoData = reservationConfirmationInfoData;
    }
}
