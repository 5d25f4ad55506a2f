/*
 * Builds a Retrofit client for the rewards service and returns a MemberRewardsApi proxy, with Gson
 * converting JSON bodies. Every invocation builds a separate Retrofit instance.
 */
package com.belvolio.membershipportal.data.di

import com.belvolio.membershipportal.MembershipPortal
import com.belvolio.membershipportal.data.memberrewards.api.MemberRewardsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RewardsApiFactory: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any {

        val retrofit = Retrofit.Builder()
            .baseUrl(MembershipPortal.config.endpoints.rewardsServiceUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(MemberRewardsApi::class.java)
    }
}
