/*
 * Koin definition that gets a ConnectivityMonitor through its nested factory and passes in one
 * dependency resolved from the scope by the type of create's parameter.
 */
package com.belvolio.membershipportal.data.di

import com.belvolio.membershipportal.data.network.ConnectivityMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkClientFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return ConnectivityMonitor.ConnectivityMonitorFactory.create(scope.get(qualifier = null, parameters = null))
    }
}
