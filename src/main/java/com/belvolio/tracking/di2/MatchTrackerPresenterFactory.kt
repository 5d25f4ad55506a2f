/*
 * Builds a MatchTrackerViewModel from three scope lookups: the game tracking repository, the
 * player tracking repository and a TrackingTag.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.repository.TrackingTag
import com.belvolio.tracking.ui.matchtracker.MatchTrackerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchTrackerPresenterFactory : Function2<Scope, ParametersHolder, MatchTrackerViewModel> {

    /**
     * Each lookup needs a definition for its type in a loaded module, or resolving this view model
     * fails. The parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MatchTrackerViewModel(
        scope.get<GameTrackingRepository>(),
        scope.get<PlayerTrackingRepository>(),
        scope.get<TrackingTag>()
    )
}
