package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.playerlist.PlayerListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * PlayerListViewModel needs both repositories, player tracking first, game tracking second.
 */
internal object PlayerListFactory : Function2<Scope, DefinitionParameters, PlayerListViewModel> {

    override fun invoke(p1: Scope, p2: DefinitionParameters) = PlayerListViewModel(
        p1.get<PlayerTrackingRepository>(),
        p1.get<GameTrackingRepository>()
    )
}
