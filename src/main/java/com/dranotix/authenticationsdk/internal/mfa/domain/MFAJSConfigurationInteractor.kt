/*
 * Builds the JavaScript object literal for a Presence SDK widget. getWidgetProperties collects
 * configuration values and four callback functions into a map, merges in client properties other
 * than the callback keys, then renders the map as text. The mfaToken becomes clientToken, and a
 * null configuration value becomes an empty string.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAConfiguration

internal class MFAJSConfigurationInteractor(
    private val mfaConfiguration: MFAConfiguration,
    private val clientProperties: Map<String, Any>,
    private val mfaToken: String
) {

    /**
     * Generates a JavaScript object string for Presence SDK initialization.
     */
    fun getWidgetProperties(): String {
        val jsProperties = getJavascriptProperties()
        val protectedKeys = getProtectedKeys()
        // Client properties go in after the defaults, so they can override clientId, lang and the
        // other plain entries but never the four callbacks.
        mergeProperties(jsProperties, protectedKeys)
        return buildPropertiesJson(jsProperties, protectedKeys)
    }

    fun getJavascriptProperties(): MutableMap<String, Any> {
        val jsProperties = mutableMapOf<String, Any>()
        jsProperties["clientId"] = mfaConfiguration.mfaAndroidClientId ?: ""
        jsProperties["lang"] = mfaConfiguration.language ?: ""
        jsProperties["siteToken"] = mfaConfiguration.modernAccountsIntSiteToken ?: ""
        jsProperties["visualPresets"] = mfaConfiguration.modernAccountsVisualPresets ?: ""
        jsProperties["clientToken"] = mfaToken

        jsProperties["onClose"] = "function() { PresenceSDK.onClose(); }"
        jsProperties["onCancel"] = "function() { PresenceSDK.onCancel(); }"
        jsProperties["onError"] = "function(errorData) { PresenceSDK.onError(JSON.stringify(errorData)); }"
        jsProperties["onDeviceVerified"] = "function(verificationData) {PresenceSDK.onDeviceVerified(JSON.stringify(verificationData)); }"
        return jsProperties
    }

    fun getProtectedKeys(): Set<String> =
        setOf("onClose", "onCancel", "onError", "onDeviceVerified")

    fun mergeProperties(
        properties: MutableMap<String, Any>,
        protectedKeys: Set<String>
    ) {
        val clientPropertiesCopy = clientProperties
            .filterKeys { it !in protectedKeys }
        properties.putAll(clientPropertiesCopy)
    }

    fun buildPropertiesJson(
        properties: Map<String, Any>,
        protectedKeys: Set<String>
    ): String = StringBuilder().apply {
        // Protected keys and non-String values are written raw, so the callbacks stay executable
        // code and a client Int 5 under n gives n: 5,. Strings are escaped and single-quoted, so
        // lang it's gives lang: 'it\'s',.
        properties.forEach { (key, value) ->
            if (key in protectedKeys || value !is String) append("$key: $value,")
            else append("$key: '${escapeJs(value)}',")
        }
        // Drop the trailing comma
        deleteCharAt(length - 1)
    }.toString()

    /**
     * Escapes the characters that would end a single-quoted JavaScript string or break its line.
     * Double quotes and all other characters pass through unchanged.
     */
    private fun escapeJs(value: String): String = buildString {
        value.forEach { c ->
            when (c) {
                '\\' -> append("\\\\")
                '\'' -> append("\\'")
                '\n' -> append("\\n")
                '\r' -> append("\\r")
                '\u2028' -> append("\\u2028")
                '\u2029' -> append("\\u2029")
                else -> append(c)
            }
        }
    }
}
