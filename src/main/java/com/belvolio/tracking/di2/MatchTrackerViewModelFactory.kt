/*
 * Builds a MatchLeaderViewModel from the Application and the player tracking repository, both
 * taken from the scope.
 */
package com.belvolio.tracking.di2

import android.app.Application
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.matchtracker.MatchLeaderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchTrackerViewModelFactory : Function2<Scope, ParametersHolder, MatchLeaderViewModel> {

    /**
     * The first lookup needs a definition bound to the Application type itself, not only to
     * Context. The parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MatchLeaderViewModel(
        scope.get<Application>(),
        scope.get<PlayerTrackingRepository>()
    )
}
