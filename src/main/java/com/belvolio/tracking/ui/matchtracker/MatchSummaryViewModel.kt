/*
 * Exposes a loaded team summary to the UI. The repository flow runs on Dispatchers.Default and is
 * adapted to LiveData, so collection follows the observer's lifecycle.
 */
package com.belvolio.tracking.ui.matchtracker

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.models.MatchStatus
import com.belvolio.tracking.repository.GameTrackingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class MatchSummaryViewModel (
        gameRepository: GameTrackingRepository
) : ViewModel() {

    val summary: LiveData<LoadResult<MatchStatus>>

    init {
        Timber.d("ViewModel loaded by dagger.")
        // Built once in init, so every observer shares this single stream.
        summary = gameRepository.getTeamSummary(true)
                .flowOn(Dispatchers.Default)
                .asLiveData()
    }
}
