/*
 * Builds a MatchTrackerViewModel2 from the game and player tracking repositories, both resolved
 * from the scope the container hands in.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.matchtracker.MatchTrackerViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchTrackerControllerFactory : Function2<Scope, ParametersHolder, MatchTrackerViewModel2> {

    /**
     * The game repository is passed first and the player repository second. The parameters are
     * unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MatchTrackerViewModel2(
        scope.get<GameTrackingRepository>(),
        scope.get<PlayerTrackingRepository>()
    )
}
