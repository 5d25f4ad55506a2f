/*
 * Builds a NoConnectionViewModel for the dependency injection container. It takes nothing from the
 * scope or from the passed parameters.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.ui.dialog.NoConnectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DialogViewFactory : Function2<Scope, ParametersHolder, NoConnectionViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = NoConnectionViewModel()
}
