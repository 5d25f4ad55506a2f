/*
 * Koin definition that builds a BalanceRepository and resolves both constructor dependencies from
 * the scope by their parameter types, so the order in which they were registered does not matter;
 * any parameters are ignored.
 */
package com.belvolio.membershipportal.data.di

import com.belvolio.membershipportal.data.memberrewards.BalanceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MemberRewardsRepositoryFactory: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        BalanceRepository(
            scope.get(qualifier = null, parameters = null),
            scope.get(qualifier = null, parameters = null)
        )
}
