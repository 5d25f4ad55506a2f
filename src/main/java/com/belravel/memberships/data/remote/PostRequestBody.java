/*
 * Gson serializes it into a JSON object with the keys "identifier" and "crc32". Both values are
 * fixed at construction and have no getters, so the object is only ever written out.
 */
package com.belravel.memberships.data.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the stored value requests: the record looked up and the CRC32 of the filled request template.
 */
public class PostRequestBody {

    @SerializedName("identifier")
    private final String mIdentifier;

    @SerializedName("crc32")
    private final String mCrc32;

    public PostRequestBody(String identifier, String crc32) {
        this.mIdentifier = identifier;
        this.mCrc32 = crc32;
    }
}
