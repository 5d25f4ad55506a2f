/*
 * Builds the Contentful delivery client from the app-wide MembershipPortal config. It sets the
 * space, token and environment, and switches to preview mode when the config asks for it.
 */
package com.belvolio.membershipportal.data.di

import com.contentful.java.cda.CDAClient
import com.belvolio.membershipportal.MembershipPortal
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentfulClientFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        val space = MembershipPortal.config.space
        val token = MembershipPortal.config.token
        val environment = MembershipPortal.config.endpoints.contentEnvironment
        val preview = MembershipPortal.config.preview

        val builder = CDAClient.builder()
            .setEnvironment(environment)
            .setToken(token)
            .setSpace(space)

        if (preview)
            builder.preview()
        // This runs after preview(), which sets its own endpoint, so the configured contentfulUrl
        // is used in both modes.
        builder.setEndpoint(MembershipPortal.config.endpoints.contentfulUrl)

        return builder.build()
    }
}
