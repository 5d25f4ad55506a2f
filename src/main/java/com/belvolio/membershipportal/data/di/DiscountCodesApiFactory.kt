/*
 * Builds a Retrofit client for the discount code service and returns a DiscountCodeApi proxy that
 * parses JSON with Gson. Each call to invoke creates a new Retrofit instance.
 */
package com.belvolio.membershipportal.data.di

import com.belvolio.membershipportal.MembershipPortal
import com.belvolio.membershipportal.data.discountcodes.api.DiscountCodeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DiscountCodesApiFactory: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any {

        val retrofit = Retrofit.Builder()
            .baseUrl(MembershipPortal.config.endpoints.discountCodesApiUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(DiscountCodeApi::class.java)
    }
}
