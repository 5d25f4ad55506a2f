/*
 * Maps a TMApigeeConfig into TMLoginConfiguration objects for the host login and the Archtics
 * login. Missing text values become empty strings, while the venue and attraction filters stay
 * null when absent.
 */
package com.dranotix.tickets.login

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.tickets.login.config.TMLoginConfiguration

internal class ApigeeResponseMapper {
    fun buildHostTMLoginConfiguration(configuration: TMApigeeConfig): TMLoginConfiguration {
        return TMLoginConfiguration(
            configuration.federated?.host?.consumerKey ?: "",
            configuration.federated?.host?.consumerSecret ?: "",
            configuration.federated?.host?.redirectURL ?: "",
            configuration.base.uwdKey ?: "",
            configuration.launchAction?.typeOfLaunchActionUrlViewer ?: "",
            configuration.launchAction?.webviewURL ?: ""

        )
    }

    fun buildArchticsTMLoginConfiguration(
        configuration: TMApigeeConfig,
        teamName: String
    ): TMLoginConfiguration {
        return TMLoginConfiguration(
            configuration.federated?.archtics?.consumerKey ?: "",
            configuration.federated?.archtics?.consumerSecret ?: "",
            configuration.federated?.archtics?.redirectURL ?: "",
            configuration.base.uwdKey ?: "",
            configuration.federated?.archtics?.apiKey ?: "",
            teamName,
            configuration.base.venueIdFilter?.joinToString(", "),
            configuration.base.attractionIdFilter?.joinToString(", ")
        )
    }
}
