/*
 * Shows a match's plays as a vertical list fed by `viewModel.markers`, with a horizontal strip of
 * filters above it. Picking a filter emits it into the view model's `filterState`, and tapping a
 * list item moves its position onto the player ring view. Observation follows resume and pause:
 * `onResume` observes `markers` and then calls `refresh`, and `onPause` removes the observers.
 * While loading, the ring view runs its loading display in a coroutine; otherwise it is reset to
 * its select prompt. `binding` is assigned in `onCreateView`, so every member that touches it must
 * run afterwards.
 */
package com.belvolio.tracking.ui.matchtracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.tracking.R
import com.belvolio.tracking.TrackerNavDirections
import com.belvolio.tracking.adapters.ItemSpacingDecoration
import com.belvolio.tracking.binding.ViewPlayerPlaysBinding as FragmentMatchPlaysBinding
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.ThrottledClickListener
import com.belvolio.tracking.extensions.updatePositionOnRing
import com.belvolio.tracking.extensions.withTheme
import com.belvolio.tracking.models.MatchPlaysFilter
import com.belvolio.tracking.ui.markers.PlaysFilterAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class MatchPlaysFragment : Fragment() {

    /**
     * Set in `onCreateView` and never cleared, so it keeps pointing at the last inflated view.
     */
    private lateinit var binding: FragmentMatchPlaysBinding

    private val viewModel: MatchPlaysViewModel by lazy {
        getViewModel()
    }

    /**
     * The callback reads `binding` when an item reports a position, so it relies on the view
     * having been created.
     */
    private val ringAdapter: MatchPlayerAdapter by lazy {
        MatchPlayerAdapter { position ->
            position.updatePositionOnRing(binding.playerRingView)
        }
    }

    private val markerAdapter: PlaysFilterAdapter by lazy {
        // Each selected filter is wrapped as `LoadResult.Success` before being emitted.
        PlaysFilterAdapter(requireContext()) { filter ->
            viewModel.filterState.emit(LoadResult.Success(filter))
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        binding.loadingView.root.visibility = if (isLoading) View.VISIBLE else View.GONE

        if (isLoading) {
            // `showLoading` receives this coroutine's scope, so its work is cancelled when the
            // fragment's lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                binding.playerRingView.showLoading(this)
            }
        } else {
            binding.playerRingView.resetToSelectPrompt()
        }
    }

    private fun observeData() {
        viewModel.markers.observe(viewLifecycleOwner) { result ->
            when (result) {
                LoadResult.Loading -> updateLoadingState(true)
                is LoadResult.Success -> {
                    // An empty successful result is treated as still loading, not as an empty
                    // list.
                    if (result.value.isNotEmpty()) {
                        binding.playerRingView.resetToSelectPrompt()
                        ringAdapter.submitList(result.value)
                        // The list is then moved back to its first item with zero offset, so new
                        // results start at the top.
                        updateLoadingState(false)
                        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            0,
                            0
                        )
                    } else {
                        updateLoadingState(true)
                    }
                }

                is LoadResult.Failure -> {
                    Timber.e(result.exception)
                    // On failure the loading state is cleared and the error is only logged;
                    // nothing else is shown to the user.
                    updateLoadingState(false)
                }
                else -> {}
            }
        }
    }

    private fun setupRingRecycler() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            setHasFixedSize(false)
            adapter = ringAdapter
            addItemDecoration(ItemSpacingDecoration(requireContext(), R.dimen.player_tracker_item_offset))
        }
    }

    private fun setupFilterRecycler() {
        // Fixes the filter order shown in the strip, with `ALL_PLAYS` first and `TURNOVERS` last.
        markerAdapter.submitList(
            mutableListOf(
                MatchPlaysFilter.ALL_PLAYS,
                MatchPlaysFilter.GOALS,
                MatchPlaysFilter.SHOTS,
                MatchPlaysFilter.PASSES,
                MatchPlaysFilter.TURNOVERS
            )
        )

        binding.filterRecyclerView.apply {
            // Horizontal orientation with `reverseLayout` false, so the filters lay out left to
            // right.
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(false)
            adapter = markerAdapter
            addItemDecoration(ItemSpacingDecoration(requireContext(), R.dimen.player_tracker_item_offset))
        }
    }

    private fun setupRecyclers() {
        // The filter list gets its items first; the ring list gets its items later, from
        // `observeData`.
        setupFilterRecycler()
        setupRingRecycler()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with a themed inflater, then binds to the inflated root.
        return inflater.withTheme(R.style.Theme_TrackingApp)
            .inflate(R.layout.fragment_match_plays, container, false).apply {
                binding = FragmentMatchPlaysBinding.bind(this)
            }
    }

    override fun onPause() {
        super.onPause()
        // Removing observers here keeps the next `onResume` from adding a second observer on top
        // of the old one.
        viewModel.markers.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()

        observeData()

        // Refresh runs after `observeData`, so the `Loading` state and the result reach the new
        // observer.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclers()

        // The throttled listener limits rapid repeat taps, which would otherwise trigger repeated
        // navigations.
        binding.viewFooterMlse.root.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick() {
                findNavController().navigate(TrackerNavDirections.loadMlseSite())
            }
        })
    }


    /**
     * Takes no arguments and builds a plain instance.
     */
    companion object {
        fun create(): MatchPlaysFragment = MatchPlaysFragment()
    }
}
