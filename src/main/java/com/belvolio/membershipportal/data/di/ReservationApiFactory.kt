/*
 * Builds a Retrofit client for the reservation service and returns a RestaurantApi proxy that
 * converts JSON bodies with Gson. A fresh Retrofit instance is created on every invocation.
 */
package com.belvolio.membershipportal.data.di

import com.belvolio.membershipportal.MembershipPortal
import com.belvolio.membershipportal.data.restaurantreservation.RestaurantApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ReservationApiFactory: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any {

        val retrofit = Retrofit.Builder()
            .baseUrl(MembershipPortal.config.endpoints.reservationServiceUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(RestaurantApi::class.java)
    }
}
