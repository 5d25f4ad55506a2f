package com.belvolio.tracking.di2

import com.belvolio.tracking.ui.markers.EmptyFilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * EmptyFilterViewModel is created without dependencies, ignoring scope and parameters.
 */
internal object MarkerSelectionFactory : Function2<Scope, DefinitionParameters, EmptyFilterViewModel> {

    override fun invoke(p1: Scope, p2: DefinitionParameters) = EmptyFilterViewModel()
}
