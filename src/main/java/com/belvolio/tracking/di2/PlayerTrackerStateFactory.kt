package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.playertracker.PlayerSelectionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Supplies PlayerSelectionViewModel with the player tracking repository resolved from the scope.
 */
internal object PlayerTrackerStateFactory : Function2<Scope, DefinitionParameters, PlayerSelectionViewModel> {

    override fun invoke(p1: Scope, p2: DefinitionParameters) =
        PlayerSelectionViewModel(p1.get<PlayerTrackingRepository>())
}
