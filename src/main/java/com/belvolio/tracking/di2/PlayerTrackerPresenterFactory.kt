/*
 * Builds a PlayerTrackerViewModel2 whose only dependency is the player tracking repository from
 * the scope.
 */
package com.belvolio.tracking.di2

import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.playertracker.PlayerTrackerViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerTrackerPresenterFactory : Function2<Scope, ParametersHolder, PlayerTrackerViewModel2> {

    /**
     * Parameters passed when the view model is requested are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PlayerTrackerViewModel2(scope.get<PlayerTrackingRepository>())
}
