/*
 * Koin definition that builds an AnalyticsTracker and resolves its single dependency from the
 * scope by the constructor's parameter type; any parameters are ignored.
 */
package com.belvolio.membershipportal.data.di

import com.belvolio.membershipportal.data.analytics.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsTrackerFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        AnalyticsTracker(scope.get(qualifier = null, parameters = null))
}
