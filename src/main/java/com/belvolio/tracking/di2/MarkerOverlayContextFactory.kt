/*
 * Builds a MarkerFilterViewModel for the container. Its only dependency is the Context resolved
 * from the calling scope, and the parameters are ignored.
 */
package com.belvolio.tracking.di2

import android.content.Context
import com.belvolio.tracking.ui.markers.MarkerFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarkerOverlayContextFactory : Function2<Scope, ParametersHolder, MarkerFilterViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = MarkerFilterViewModel(scope.get<Context>())
}
