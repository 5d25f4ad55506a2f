/*
 * Holds the four AppSync connection values, renders them as the JSON configuration that
 * AWSConfiguration reads, and makes them Parcelable. writeToParcel and createFromParcel must use
 * the same field order: URL, region, key, prefix.
 */
package com.belvolio.tracking.aws

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import kotlin.text.trimIndent

data class AwsConnectionParameters(
    private val apiUrl: String,
    private val region: String,
    private val apiKey: String,
    private val clientDatabasePrefix: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(apiUrl)
        parcel.writeString(region)
        parcel.writeString(apiKey)
        parcel.writeString(clientDatabasePrefix)
    }

    /**
     * Templates the values into the AppSync "Default" section with API_KEY auth mode, then parses
     * the trimmed text with JSONObject, which throws JSONException on invalid JSON.
     */
    fun toAwsConfigJson(): JSONObject =
        // language=json
        """
        {
          "UserAgent": "aws-amplify-cli/0.1.0",
          "Version": "1.0",
          "IdentityManager": {
            "Default": {}
          },
          "AppSync": {
            "Default": {
              "ApiUrl": "$apiUrl",
              "Region": "$region",
              "AuthMode": "API_KEY",
              "ApiKey": "$apiKey",
              "ClientDatabasePrefix": "$clientDatabasePrefix"
            }
          }
        }
    """.trimIndent().let(::JSONObject)

    class AwsConnectionParametersCreator : Parcelable.Creator<AwsConnectionParameters> {

        // Reads in the order writeToParcel wrote; each !! throws if a null string was written.
        override fun createFromParcel(parcel: Parcel): AwsConnectionParameters =
            AwsConnectionParameters(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        // Slots start as null, as Parcelable.Creator expects.
        override fun newArray(i: Int): Array<AwsConnectionParameters?> =
            arrayOfNulls(i)
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AwsConnectionParameters> = AwsConnectionParametersCreator()
    }
}

typealias AwsConfig = AwsConnectionParameters
