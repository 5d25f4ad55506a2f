/*
 * Builds the fixed set of seven headers for an accounts-server request from the caller's values
 * plus the SDK version given at construction.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

/**
 * The identification headers of a request to the accounts server.
 */
internal class HeadersBuilder(private val sdkVersion: String) {
    /**
     * The client SDK header joins the SDK version and the caller with a slash. Every value is
     * passed on as given, without checks.
     */
    fun build(
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        caller: String
    ): Map<String, String> = mapOf(
        "Accept" to "application/json",
        "Accept-Language" to language,
        "X-Backend-Type" to backendType,
        "X-Client-Id" to clientId,
        "X-Placement-Id" to placementId,
        "X-Integrator-Id" to integratorId,
        "X-Tmx-Client-SDK" to "$sdkVersion/$caller"
    )
}
