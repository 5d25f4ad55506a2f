/*
 * Builds a PlayerTrackerViewModel from the player and game tracking repositories taken from the
 * scope.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.playertracker.PlayerTrackerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerTrackerControllerFactory : Function2<Scope, ParametersHolder, PlayerTrackerViewModel> {

    /**
     * The constructor takes the player repository before the game repository. The parameters
     * holder is not read, so values passed at the injection site are dropped.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder)
            = PlayerTrackerViewModel(
        scope.get<PlayerTrackingRepository>(),
        scope.get<GameTrackingRepository>()
    )
}
