/*
 * Koin definition that creates a BalanceResponseParser; it takes nothing from the scope and
 * ignores any parameters.
 */
package com.belvolio.membershipportal.data.di

import com.belvolio.membershipportal.data.memberrewards.BalanceResponseParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MemberRewardsStoreFactory: (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        return BalanceResponseParser()
    }
}
