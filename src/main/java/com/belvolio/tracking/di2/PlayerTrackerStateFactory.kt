/*
 * Builds a PlayerSelectionViewModel from the player tracking repository resolved in the scope.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.playertracker.PlayerSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerTrackerStateFactory : Function2<Scope, ParametersHolder, PlayerSelectionViewModel> {

    /**
     * Nothing from the parameters holder reaches the view model.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PlayerSelectionViewModel(scope.get<PlayerTrackingRepository>())
}
