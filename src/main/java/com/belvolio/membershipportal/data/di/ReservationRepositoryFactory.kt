/*
 * Koin definition that builds a RestaurantRepository. Each of its three constructor arguments is
 * resolved from the scope by its own parameter type, so all three must be registered; any
 * parameters are ignored.
 */
package com.belvolio.membershipportal.data.di

import com.belvolio.membershipportal.data.restaurantreservation.RestaurantRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReservationRepositoryFactory: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        RestaurantRepository(
            scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = null, parameters = null)
        )
}
