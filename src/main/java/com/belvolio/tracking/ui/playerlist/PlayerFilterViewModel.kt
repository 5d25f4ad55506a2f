package com.belvolio.tracking.ui.playerlist

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolio.tracking.R
import com.belvolio.tracking.models.PlayerFilter

/**
 * Holds the selected player filter.
 */
class PlayerFilterViewModel( private val context: Context) :
    ViewModel() {

    /**
     * LiveData for selected filter for players list
     */
    val filterLiveData = MutableLiveData<PlayerFilter>(PlayerFilter.ALL_PLAYERS)

    /**
     * Runs getString once when the view model is created; the result is discarded.
     */
    init {
        // Label of the default filter; resolved but not kept
        context.getString(R.string.button_all_players)
    }

    /**
     * Update the selected filter when selection changes
     * @param filter , new selected filter
     */
    fun selectFilter(filter: PlayerFilter) {
        // Only this assignment affects observers; the label lookup below has no effect outside
        // this method.
        filterLiveData.value = filter
        // Label of the selected filter; resolved but not kept
        val selectedFilterName = when (filter) {
            PlayerFilter.ALL_PLAYERS -> context.getString(R.string.button_all_players)
            PlayerFilter.CENTER -> context.getString(R.string.button_center)
            PlayerFilter.RIGHT_WING -> context.getString(R.string.button_right_wing)
            PlayerFilter.LEFT_WING -> context.getString(R.string.button_left_wing)
            PlayerFilter.DEFENCE -> context.getString(R.string.button_defence)
        }
    }

}

typealias PlayerListSharedViewModel = PlayerFilterViewModel
