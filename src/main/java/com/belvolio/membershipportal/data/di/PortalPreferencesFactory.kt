/*
 * Koin definition that builds PortalPreferences and resolves the Context it needs from the scope;
 * any parameters passed in are ignored.
 */
package com.belvolio.membershipportal.data.di

import com.belvolio.membershipportal.data.core.PortalPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PortalPreferencesFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        PortalPreferences(scope.get(qualifier = null, parameters = null))
}
