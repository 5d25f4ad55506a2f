/*
 * Lists the portal's back ends. Each environment builds its endpoint URLs from string resources,
 * read through the Context registered in Koin.
 */
package com.belvolio.membershipportal.domain.model

import android.content.Context
import com.belvolio.membershipportal.R
import org.koin.core.context.GlobalContext

/** The portal's back ends; their base URLs are settings (res/values/portal_settings.xml). */
enum class Environment(private val contentEnvironment: String) {
    /**
     * "master" is passed on as the content environment of the endpoints.
     */
    PRODUCTION("master");

    /**
     * A new Endpoints is built on every read. initDI must have run first, because
     * GlobalContext.get throws IllegalStateException when Koin has not been started.
     */
    val endpoints: Endpoints
        get() = GlobalContext.get().get<Context>().run {
            Endpoints(
                contentEnvironment,
                getString(R.string.membershipportal_contentful_url),
                getString(R.string.membershipportal_reservation_url),
                getString(R.string.membershipportal_rewards_url),
                getString(R.string.membershipportal_discount_codes_url)
            )
        }

    class Endpoints(
        val contentEnvironment: String,
        val contentfulUrl: String,
        val reservationServiceUrl: String,
        val rewardsServiceUrl: String,
        val discountCodesApiUrl: String
    )
}
