/*
 * Builds a HeatMapViewModel that depends only on the game tracking repository from the scope.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.ui.matchtracker.HeatMapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchTrackerSettingsFactory : Function2<Scope, ParametersHolder, HeatMapViewModel> {

    /**
     * Parameters passed when the view model is requested are not forwarded to it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder)
        = HeatMapViewModel(scope.get<GameTrackingRepository>())
}
