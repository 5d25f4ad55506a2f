/*
 * Shows a two-column grid of players under a horizontal row of position filters. A filter tap
 * writes the filter into the list ViewModel's positionFilter and into the filter ViewModel shared
 * with the activity. The shared value is also copied back into positionFilter when the grid is set
 * up and whenever it changes, so an earlier choice is applied again. Tracking data drives the grid
 * and a loading overlay. A player tap goes through the list ViewModel's state before navigating to
 * the detail screen. The binding exists only from onCreateView until onDestroyView.
 */
package com.belvolio.tracking.ui.playerlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.tracking.R
import com.belvolio.tracking.TrackerNavDirections
import com.belvolio.tracking.adapters.ItemSpacingDecoration
import com.belvolio.tracking.adapters.show
import com.belvolio.tracking.binding.PlayerListBinding
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.withTheme
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.models.PlayerFilter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * This fragment displays a list of players
 */
class PlayerListFragment : Fragment() {

    companion object {
        fun newInstance() = PlayerListFragment()
    }

    private val playerListViewModel by viewModel<PlayerListViewModel>()

    /**
     * Koin scopes this to the host activity, so other fragments of that activity see the same
     * filter.
     */
    private val filterViewModel by sharedViewModel<PlayerFilterViewModel>()

    private val playerAdapter by lazy {
        // The tap does not navigate here; selectPlayer changes state, and observeNavigation reacts
        // to it.
        PlayerAdapter { player ->
            playerListViewModel.selectPlayer(player)
        }
    }

    private val filterAdapter by lazy {
        // requireContext needs an attached fragment; the lazy delegate delays creation until
        // setupFilterList runs.
        FilterAdapter(requireContext()) { filter ->
            playerListViewModel.positionFilter.value = filter
            filterViewModel.selectFilter(filter)
        }
    }

    private var binding: PlayerListBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, because binding is null then.
     */
    private val safeBinding: PlayerListBinding
        get() = binding!!

    private fun observeNavigation() {
        // Only PlayerSelected leads to navigation; other states are ignored.
        playerListViewModel.state.observe(viewLifecycleOwner, Observer { playerState ->
            when (playerState) {
                is PlayerListViewModel.PlayerListState.PlayerSelected -> {
                    navigateToPlayerDetail(playerState.player)
                }
            }
        })
    }

    /**
     * sets progress bar visibility when loading data
     * @param isLoading, flag for loading
     */
    private fun setLoadingVisible(isLoading: Boolean) {
        safeBinding.loadingView.root.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
    }

    private fun observePlayers() {
        playerListViewModel.trackingData.observe(viewLifecycleOwner) { trackingData ->
            when (trackingData.playerResult) {
                is LoadResult.Success -> {
                    setLoadingVisible(false)
                    // Success hides the overlay and shows the players that remain after the
                    // current filter is applied.
                    playerAdapter.submitList(trackingData.filteredPlayers)

                }
                is LoadResult.Failure -> {
                    setLoadingVisible(true)
                    // The error layout's retry calls loadTrackingData again, and its result comes
                    // back through this same observer.
                    safeBinding.errorLayout.show(onClickListener = {
                        playerListViewModel.loadTrackingData()
                    })
                }
                else -> setLoadingVisible(true)

            }
        }

        // Copies every change of the shared filter into positionFilter, so the filtered players
        // follow it.
        filterViewModel.filterLiveData.observe(
            viewLifecycleOwner
        ) {
            playerListViewModel.positionFilter.value = it
        }
    }


    /**
     * Drops the observers tied to the view lifecycle before the view is torn down.
     */
    private fun removeObservers() {
        with(playerListViewModel)
        {
            trackingData.removeObservers(viewLifecycleOwner)
        }
        with(filterViewModel)
        {
            filterLiveData.removeObservers(viewLifecycleOwner)
        }
    }

    /**
     * Navigates back to previous screen
     */
    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Navigates to the player detail screen for the given player
     */
    private fun navigateToPlayerDetail(player: Player) {
        val navController = findNavController()
        val direction = TrackerNavDirections.playerDetail(selectedPlayer = player)
        navController.navigate(direction)
    }

    private fun setupPlayerGrid() {
        with(safeBinding.recyclerViewPlayers)
        {
            // Two columns per row.
            layoutManager = GridLayoutManager(context,2)
            setHasFixedSize(false)
            adapter = playerAdapter
        }
        // The grid starts empty until tracking data arrives.
        playerAdapter.submitList(emptyList())
        // Applies the last shared filter to the list ViewModel, so a recreated view starts on the
        // earlier choice.
        filterViewModel.filterLiveData.value?.also { positionFilter ->
            playerListViewModel.positionFilter.value = positionFilter
        }
    }

    private fun setupFilterList() {
        // This list sets the order of the filter buttons from left to right.
        filterAdapter.submitList(
            mutableListOf(
                PlayerFilter.ALL_PLAYERS,
                PlayerFilter.CENTER,
                PlayerFilter.RIGHT_WING,
                PlayerFilter.LEFT_WING,
                PlayerFilter.DEFENCE
            )
        )
        with(safeBinding.filterRecyclerView)
        {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(false)
            adapter = filterAdapter
            addItemDecoration(
                ItemSpacingDecoration(
                    requireContext(),
                    R.dimen.player_tracker_item_offset
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the Up button reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the app theme applied, whatever the host's theme is.
        binding = PlayerListBinding.inflate(inflater.withTheme(R.style.Theme_TrackingApp), container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        removeObservers()
        with(safeBinding)
        {
            // The adapters live in fragment fields after the view is gone, so detaching them stops
            // them from referring to the destroyed RecyclerViews.
            recyclerViewPlayers.adapter = null
            filterRecyclerView.adapter = null
        }
        super.onDestroyView()
        // Cleared last so that any later access through safeBinding fails at once.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.d("Menu item selected: $item")
        return when (item.itemId) {
            // Up pops the back stack, and returning true marks the event as handled.
            android.R.id.home -> {
                navigateBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The player and filter observers are attached on each resume, after the view is set up.
        observePlayers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid and the filter row are set up before the navigation observer is attached.
        setupPlayerGrid()
        setupFilterList()
        observeNavigation()
    }


}
