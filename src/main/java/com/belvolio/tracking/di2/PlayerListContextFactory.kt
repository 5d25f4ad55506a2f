/*
 * Builds the playerlist PlayerFilterViewModel from the Context in the scope and ignores the
 * parameters. The playertracker class of the same name is registered separately.
 */
package com.belvolio.tracking.di2

import android.content.Context
import com.belvolio.tracking.ui.playerlist.PlayerFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerListContextFactory : Function2<Scope, ParametersHolder, PlayerFilterViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = PlayerFilterViewModel(scope.get<Context>())
}
