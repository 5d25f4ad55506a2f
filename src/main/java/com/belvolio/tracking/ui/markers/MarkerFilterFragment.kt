/*
 * Screen where the user picks one category of plays to show: all, goals, shots, passes or
 * turnovers. When the view is created, it passes the player-plays argument to its own view model.
 * It also highlights whichever filter the shared view model currently holds. A tap on an option
 * highlights it, stores it in the shared view model and pops this screen. The previous screen can
 * then read the new filter from that same shared instance.
 */
package com.belvolio.tracking.ui.markers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.FragmentMatchPlaysFilterBinding
import com.belvolio.tracking.extensions.withTheme
import com.belvolio.tracking.models.MatchPlaysFilter
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class MarkerFilterFragment : Fragment() {
    private var _binding: FragmentMatchPlaysFilterBinding? = null
    /**
     * Throws if read before onCreateView has set the backing field.
     */
    private val binding get() = _binding!!

    private fun updateSelection(
        filterAllPlays: Boolean,
        filterGoals: Boolean,
        filterShots: Boolean,
        filterPasses: Boolean,
        filterTurnovers: Boolean
    ) {
        // View access failures are logged instead of crashing the screen.
        try {
            binding.filterAllPlays.isSelected = filterAllPlays
            binding.filterGoals.isSelected = filterGoals
            binding.filterShots.isSelected = filterShots
            binding.filterPasses.isSelected = filterPasses
            binding.filterTurnovers.isSelected = filterTurnovers
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }
    private fun applyFilter(filter: MatchPlaysFilter) {
        // ALL_PLAYS and any other value fall through to highlighting "all plays".
        when(filter) {
            MatchPlaysFilter.GOALS -> updateSelection(false, true, false, false, false)
            MatchPlaysFilter.SHOTS -> updateSelection(false, false, true, false, false)
            MatchPlaysFilter.PASSES -> updateSelection(false, false, false, true, false)
            MatchPlaysFilter.TURNOVERS -> updateSelection(false, false, false, false, true)
            else -> updateSelection(true, false, false, false, false)

        }
        // The value is stored even when it is only being restored in onViewCreated, so the shared
        // view model hears the current filter again.
        filterViewModel.setPlaysFilter(filter)
    }

    /**
     * Scoped to this fragment; it only receives the player-plays flag.
     */
    private val markerViewModel : EmptyFilterViewModel by lazy { getViewModel() }

    /**
     * Shared scope, so the filter chosen here is visible to the screen that opened this one. Lazy
     * init without locking assumes main-thread access.
     */
    private val filterViewModel : MarkerFilterViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel() }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { navigateBack() }
        binding.filterAllPlays.setOnClickListener {
            applyFilter(MatchPlaysFilter.ALL_PLAYS)
            navigateBack()
        }
        binding.filterGoals.setOnClickListener {
            applyFilter(MatchPlaysFilter.GOALS)
            navigateBack()
        }
        binding.filterShots.setOnClickListener {
            applyFilter(MatchPlaysFilter.SHOTS)
            navigateBack()
        }
        binding.filterPasses.setOnClickListener {
            applyFilter(MatchPlaysFilter.PASSES)
            navigateBack()
        }
        binding.filterTurnovers.setOnClickListener {
            applyFilter(MatchPlaysFilter.TURNOVERS)
            navigateBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMatchPlaysFilterBinding.inflate(
            inflater.withTheme(R.style.Theme_TrackingApp),
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Listeners are set again on each resume. Each call replaces the view's previous listener,
        // so no duplicates pile up.
        bindClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args: MarkerFilterFragmentArgs =
            MarkerFilterFragmentArgs.fromBundle(requireArguments())
        markerViewModel.setPlayerPlays(args.isPlayerPlays)
        // The shared filter must already have a value. A null throws here.
        applyFilter(filterViewModel.playsFilterData.value!!)
    }
}
