/*
 * Builds an EmptyFilterViewModel with no dependencies. Neither the scope nor any parameters passed
 * at the injection site are read.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.ui.markers.EmptyFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarkerSelectionFactory : Function2<Scope, ParametersHolder, EmptyFilterViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = EmptyFilterViewModel()
}
