/*
 * Loads the terms-of-use text through TermsOfUseApi and reports acceptance back, turning raw API
 * responses into TermsOfUseTextResponse values. loadTermsOfUse builds the URL from the global
 * constants and TERMS_OF_USE_PATH. It wraps the caller's consumer in a listener that parses the
 * body with Gson. Every failure path hands over a response whose error field is set instead of
 * throwing. Locally stored terms text and version are read straight from UserInfoManager.
 */
package com.dranotix.tickets.entrance

import androidx.core.util.Consumer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager

internal class TermsOfUseModel constructor(private val mApi: TermsOfUseApi,
                                           private val mUserInfoManager: UserInfoManager) {
    val termsOfUseUrl: String
        get() = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + TERMS_OF_USE_PATH

    val termsOfUse: String?
        get() = mUserInfoManager.getTermsOfUse()
    val termsOfUseVersion: String?
        get() = mUserInfoManager.getTermsOfUseVersion()

    /**
     * The API error field wins over any body. A non-empty body is parsed, and an absent or empty
     * body becomes "Empty response". With a null consumer the outcome is dropped.
     */
    fun loadTermsOfUse(consumer: Consumer<TermsOfUseTextResponse>?) {
        val listener: Consumer<TermsOfUseApi.Response> = Consumer<TermsOfUseApi.Response> { response ->
            if (!isEmpty(response.error)) {
                consumer?.accept(createTermsOfUseErrorResponse(response.error))
            } else if (!isEmpty(response.response)) {
                val gson: Gson = GsonBuilder().create()
                var result: TermsOfUseTextResponse? = null
                // A Gson parse failure is swallowed here, so result stays null and falls through
                // to the "Malformed response" error below.
                try {
                    result = gson.fromJson(response.response, TermsOfUseTextResponse::class.java)
                } catch (ignored: Exception) {
                }

                consumer?.accept(result ?:
                        createTermsOfUseErrorResponse("Malformed response"))
            } else {
                consumer?.accept(createTermsOfUseErrorResponse("Empty response"))
            }
        }
        mApi.loadTermsOfUse(termsOfUseUrl, listener)
    }

    fun acceptTermsOfUse(termsVersion: String?, consumer: Consumer<String?>?) {
        // The caller gets only the API error string, so null means the acceptance call reported no
        // error.
        val listener: Consumer<TermsOfUseApi.Response> = Consumer<TermsOfUseApi.Response> { response -> consumer?.accept(response.error) }
        mApi.acceptTermsOfUse(termsVersion, listener)
    }

    private fun createTermsOfUseErrorResponse(error: String?): TermsOfUseTextResponse {
        val response = TermsOfUseTextResponse()
        response.error = error
        return response
    }

    private fun isEmpty(str: CharSequence?): Boolean {
        return str == null || str.length == 0
    }

    /**
     * text defaults to "" so callers can show it without a null check when the JSON omits it.
     */
    internal data class TermsOfUseTextResponse(
        @SerializedName("version")
        val version: String? = null,
        @SerializedName("text")
        var text: String = "",
        var error: String? = null)

    companion object {
        private const val TERMS_OF_USE_PATH: String = "/member/account/termsOfUse.json"
    }
}
