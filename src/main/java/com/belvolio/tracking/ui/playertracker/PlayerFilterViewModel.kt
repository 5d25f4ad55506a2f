package com.belvolio.tracking.ui.playertracker

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belvolio.tracking.models.PlayerFilter
import com.belvolio.tracking.extensions.SingleLiveEvent

/**
 * The view model holding the selected player filter.
 */
class PlayerFilterViewModel : ViewModel() {

    /**
     * The filter is held in a SingleLiveEvent, so a new selection is delivered as a one-off event
     * instead of being replayed as lasting state.
     */
    private val filterSource = SingleLiveEvent<PlayerFilter>()

    val filter: LiveData<PlayerFilter> = filterSource

    /**
     * Sets the current [filter] value for the view model.
     */
    fun setFilter(filter: PlayerFilter) {
        filterSource.value = filter
    }
}
