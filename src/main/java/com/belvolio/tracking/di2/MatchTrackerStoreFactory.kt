/*
 * Builds a MatchSummaryViewModel whose single dependency, the game tracking repository, is fetched
 * from the given scope.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.ui.matchtracker.MatchSummaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchTrackerStoreFactory : Function2<Scope, ParametersHolder, MatchSummaryViewModel> {

    /**
     * The passed parameters are ignored, so every instance is built the same way.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        MatchSummaryViewModel(scope.get<GameTrackingRepository>())
}
