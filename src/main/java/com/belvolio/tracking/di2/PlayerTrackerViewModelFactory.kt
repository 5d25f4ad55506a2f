/*
 * Builds a PlayerTrackerViewModel3 from both tracking repositories, which are fetched into locals
 * before the constructor call.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.playertracker.PlayerTrackerViewModel3
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerTrackerViewModelFactory: Function2<Scope, ParametersHolder, PlayerTrackerViewModel3> {

    /**
     * The lookups run in order. If either type has no definition, resolution fails before the view
     * model is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerTrackerViewModel3 {
        val playerTrackingRepository = scope.get<PlayerTrackingRepository>()
        val gameTrackingRepository = scope.get<GameTrackingRepository>()
        // The player repository is resolved first but passed second, because the constructor takes
        // the game repository ahead of it.
        return PlayerTrackerViewModel3(gameTrackingRepository, playerTrackingRepository)
    }
}
