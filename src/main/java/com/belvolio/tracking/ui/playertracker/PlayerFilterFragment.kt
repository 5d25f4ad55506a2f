/*
 * Shows a position filter picker and hands the chosen filter to the shared player-list view model.
 * A tap only stores the filter in this fragment's PlayerFilterViewModel. The observer attached in
 * onResume then highlights the matching button, forwards the filter with selectFilter and pops the
 * back stack, which closes the picker. When the view is created, the current shared filter is
 * applied again so the highlight matches it. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.belvolio.tracking.ui.playertracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.PlayerFilterBinding
import com.belvolio.tracking.extensions.withTheme
import com.belvolio.tracking.models.PlayerFilter
import com.belvolio.tracking.ui.playerlist.PlayerListSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayerFilterFragment : Fragment() {

    private var _binding: PlayerFilterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private val filterViewModel: PlayerFilterViewModel by viewModel()
    /**
     * sharedViewModel returns the instance shared with other fragments of the host activity, so
     * selectFilter here reaches that shared state.
     */
    private val playerListViewModel: PlayerListSharedViewModel by sharedViewModel()

    /**
     * Exactly one of the five buttons ends up selected; CENTER, for example, selects filterCenter
     * and clears the other four. For any other PlayerFilter value the highlight stays as it is,
     * but the filter is still forwarded.
     */
    private fun applyFilter(filter: PlayerFilter) {
        when (filter) {
            PlayerFilter.ALL_PLAYERS -> {
                binding.filterAllPlayers.isSelected = true
                binding.filterCenter.isSelected = false
                binding.filterRightWing.isSelected = false
                binding.filterLeftWing.isSelected = false
                binding.filterDefence.isSelected = false
            }

            PlayerFilter.CENTER -> {
                binding.filterAllPlayers.isSelected = false
                binding.filterCenter.isSelected = true
                binding.filterRightWing.isSelected = false
                binding.filterLeftWing.isSelected = false
                binding.filterDefence.isSelected = false
            }

            PlayerFilter.RIGHT_WING -> {
                binding.filterAllPlayers.isSelected = false
                binding.filterCenter.isSelected = false
                binding.filterRightWing.isSelected = true
                binding.filterLeftWing.isSelected = false
                binding.filterDefence.isSelected = false
            }

            PlayerFilter.LEFT_WING -> {
                binding.filterAllPlayers.isSelected = false
                binding.filterCenter.isSelected = false
                binding.filterRightWing.isSelected = false
                binding.filterLeftWing.isSelected = true
                binding.filterDefence.isSelected = false
            }

            PlayerFilter.DEFENCE -> {
                binding.filterAllPlayers.isSelected = false
                binding.filterCenter.isSelected = false
                binding.filterRightWing.isSelected = false
                binding.filterLeftWing.isSelected = false
                binding.filterDefence.isSelected = true
            }

            else -> {}
        }
        // This runs on every call, including the one from onViewCreated, which passes back the
        // value just read from filterLiveData.
        playerListViewModel.selectFilter(filter)
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener {
            navigateBack()
        }
        binding.filterAllPlayers.setOnClickListener {
            // A click only records the filter; highlighting and closing happen in the observer set
            // up by observeFilter.
            filterViewModel.setFilter(PlayerFilter.ALL_PLAYERS)
        }
        binding.filterCenter.setOnClickListener {
            filterViewModel.setFilter(PlayerFilter.CENTER)
        }
        binding.filterRightWing.setOnClickListener {
            filterViewModel.setFilter(PlayerFilter.RIGHT_WING)
        }
        binding.filterLeftWing.setOnClickListener {
            filterViewModel.setFilter(PlayerFilter.LEFT_WING)
        }
        binding.filterDefence.setOnClickListener {
            filterViewModel.setFilter(PlayerFilter.DEFENCE)
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Each emission both applies the filter and closes the picker, so one tap completes a choice.
     */
    private fun observeFilter() {
        filterViewModel.filter.observe(viewLifecycleOwner) {
            applyFilter(it)
            navigateBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with Theme_TrackingApp applied through withTheme.
        _binding = PlayerFilterBinding.inflate(inflater.withTheme(R.style.Theme_TrackingApp), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the observers that observeFilter attached with viewLifecycleOwner, before that
        // lifecycle ends.
        filterViewModel.filter.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // Cleared after super, so binding no longer holds the destroyed views.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The observer is attached here, after the view exists, and each resume attaches it again.
        observeFilter()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // Restores the highlight from the shared filter when it has a value. A null value leaves
        // the buttons as they were inflated.
        playerListViewModel.filterLiveData.value?.let { applyFilter(it) }
    }
}
