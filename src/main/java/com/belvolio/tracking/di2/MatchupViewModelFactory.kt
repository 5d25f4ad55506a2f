/*
 * Builds a MatchupViewModel from the game and player tracking repositories, resolved through the
 * container's scope.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.matchup.MatchupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchupViewModelFactory : Function2<Scope, ParametersHolder, MatchupViewModel> {

    /**
     * The game repository is passed before the player repository, following the constructor order.
     * The parameters holder is ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder)
        = MatchupViewModel(
            scope.get<GameTrackingRepository>(),
            scope.get<PlayerTrackingRepository>()
        )
}
