/*
 * Stand-in for the clear identity verification SDK (a vendor SDK no registry serves): no identity check is made;
 * the verification screen answers at once as the real one does on success, with the member asid of the
 * identifier (or a new one) and a one-time auth code.
 */
package com.clearme.verification.sdk.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class VerificationResult implements Parcelable {
    private final String memberAsid;
    private final String authCode;

    public VerificationResult(String memberAsid, String authCode) {
        this.memberAsid = memberAsid;
        this.authCode = authCode;
    }

    public String getMemberAsid() { return memberAsid; }
    public String getAuthCode() { return authCode; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(memberAsid);
        out.writeString(authCode);
    }

    public static final Creator<VerificationResult> CREATOR = new Creator<VerificationResult>() {
        @Override public VerificationResult createFromParcel(Parcel in) { return new VerificationResult(in.readString(), in.readString()); }
        @Override public VerificationResult[] newArray(int size) { return new VerificationResult[size]; }
    };
}
