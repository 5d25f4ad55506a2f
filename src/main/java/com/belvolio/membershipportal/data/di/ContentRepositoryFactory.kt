/*
 * Koin definition that builds a ContentfulRepository and resolves both constructor dependencies
 * from the scope by their parameter types; any parameters passed in are ignored.
 */
package com.belvolio.membershipportal.data.di

import com.belvolio.membershipportal.data.ContentfulRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentRepositoryFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        ContentfulRepository(scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = null, parameters = null))
}
