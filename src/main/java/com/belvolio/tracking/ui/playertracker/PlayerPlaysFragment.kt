/*
 * Shows one player's recorded plays as a vertical list, with a horizontal row of play-type filters
 * above it. The player is written into the arguments by create, then read back in onCreateView.
 * onViewCreated builds both lists and asks the view model to load that player's markers. onResume
 * attaches the observer that switches between the list, the no-plays text and a retry error
 * layout. Choosing a filter writes it into the view model's filterState, and tapping a play moves
 * its marker on the ring view.
 */
package com.belvolio.tracking.ui.playertracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.tracking.R
import com.belvolio.tracking.TrackerNavDirections
import com.belvolio.tracking.adapters.ItemSpacingDecoration
import com.belvolio.tracking.adapters.show
import com.belvolio.tracking.binding.PlayerPlaysBinding as FragmentPlayerPlaysBinding
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.ThrottledClickListener
import com.belvolio.tracking.extensions.updatePositionOnRing
import com.belvolio.tracking.extensions.withTheme
import com.belvolio.tracking.models.MatchPlaysFilter
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.ui.markers.PlaysFilterAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlayerPlaysFragment : Fragment() {

    /**
     * Set in onCreateView, so it is ready before onViewCreated starts the load and before the
     * retry action can use it; reading it earlier throws.
     */
    private lateinit var selectedPlayer: Player

    private lateinit var binding: FragmentPlayerPlaysBinding

    /**
     * Resolved through Koin on first access, under a synchronized lazy.
     */
    private val viewModel: PlayerPlaysViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }

    /**
     * Lazy so that requireContext runs only once the fragment is attached; the click lambda does
     * nothing but write the chosen filter into filterState.
     */
    private val filterAdapter by lazy {
        PlaysFilterAdapter(requireContext()) { filter ->
            viewModel.filterState.value = filter
        }
    }

    /**
     * The lambda runs on a row click, after onCreateView has set binding, so the ring view is
     * available to reposition the marker.
     */
    private val playsAdapter by lazy {
        PlayerMarkerAdapter { playerMarker ->
            playerMarker.updatePositionOnRing(binding.playerRingView)
        }
    }

    private fun observeViewModel() {
        // onResume can run several times for the same view, so earlier observers are cleared
        // first; otherwise each result would be delivered once per added observer.
        viewModel.markersResult.removeObservers(viewLifecycleOwner)
        viewModel.markersResult.observe(viewLifecycleOwner) {
            when (it) {
                is LoadResult.Success -> {
                    // The empty text and the list are toggled as opposites: an empty list shows
                    // only the text, and a non-empty one shows only the list.
                    binding.textViewNoPlayToReport.isVisible = it.value.isEmpty()
                    binding.recyclerView.isVisible = it.value.isNotEmpty()

                    playsAdapter.submitList(it.value)
                }
                is LoadResult.Failure -> {
                    // The retry action reloads markers for the same selectedPlayer; results other
                    // than Success or Failure leave the screen unchanged.
                    binding.errorLayout.show {
                        viewModel.loadPlayerMarkers(selectedPlayer)
                    }
                }
                else -> {}
            }
        }
    }

    private fun setupPlaysRecycler() {
        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(context)
            it.setHasFixedSize(false)
            it.adapter = playsAdapter
            it.addItemDecoration(
                ItemSpacingDecoration(
                    context = requireContext(),
                    dimensionRes = R.dimen.player_tracker_item_offset
                )
            )
        }
    }

    private fun setupFilterRecycler() {
        // The order given here is the order the filters appear in, left to right, with ALL_PLAYS
        // first.
        filterAdapter.submitList(
            mutableListOf(
                MatchPlaysFilter.ALL_PLAYS,
                MatchPlaysFilter.GOALS,
                MatchPlaysFilter.SHOTS,
                MatchPlaysFilter.PASSES,
                MatchPlaysFilter.TURNOVERS
            )
        )

        binding.filterRecyclerView.also {
            it.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.setHasFixedSize(false)
            it.adapter = filterAdapter
            it.addItemDecoration(
                ItemSpacingDecoration(
                    context = requireContext(),
                    dimensionRes = R.dimen.player_tracker_item_offset
                )
            )
        }
    }

    private fun setupRecyclers() {
        setupFilterRecycler()
        setupPlaysRecycler()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the Parcelable that create stores; if the fragment was built without it,
        // requireArguments or the cast throws.
        selectedPlayer = requireArguments().get(KEY_SELECTED_PLAYER) as Player
        // The layout is inflated through a themed inflater, so it takes Theme_TrackingApp whatever
        // the host's theme is.
        val localInflater = inflater.withTheme(R.style.Theme_TrackingApp)
        val view = localInflater.inflate(R.layout.fragment_player_plays, container, false)
        binding = FragmentPlayerPlaysBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        viewModel.markersResult.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Observing starts at resume; because LiveData hands its latest value to an observer when
        // it becomes active, a result from the load started in onViewCreated still arrives.
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclers()
        // Runs on every view creation, including when the view is rebuilt after a return from the
        // back stack.
        viewModel.loadPlayerMarkers(selectedPlayer)

        binding.viewFooterMlse.root.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick() {
                findNavController().navigate(TrackerNavDirections.toWebView())
            }
        })
    }

    companion object {
        /**
         * The same key is used by create to write the player and by onCreateView to read it.
         */
        private const val KEY_SELECTED_PLAYER = "BUNDLE_KEY_SELECTED_PLAYER"

        fun create(player: Player) = PlayerPlaysFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_SELECTED_PLAYER, player) }
        }
    }
}
