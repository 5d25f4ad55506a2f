/*
 * Builds a PlayerListViewModel from the player and game tracking repositories resolved through the
 * scope.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.playerlist.PlayerListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerListFactory : Function2<Scope, ParametersHolder, PlayerListViewModel> {

    /**
     * Here the player repository comes first, the reverse of MatchupViewModelFactory's order. The
     * parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PlayerListViewModel(
        scope.get<PlayerTrackingRepository>(),
        scope.get<GameTrackingRepository>()
    )
}
