/*
 * Shows a selected player's heat map image, a two-column grid of game summary entries and a
 * horizontal list of period choices. newInstance stores the Player in the arguments. onCreateView
 * reads it back, asks PlayerTrackerViewModel to load that player's summary and inflates the
 * binding. onViewCreated wires both lists and observes heatMap and gameSummary, while onResume
 * registers the period observer again. Picking a period writes it into the view model's
 * periodState, and onDestroyView drops the observers and adapters before the binding is cleared.
 */
package com.belvolio.tracking.ui.playertracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.tracking.R
import com.belvolio.tracking.TrackerNavDirections
import com.belvolio.tracking.adapters.ItemSpacingDecoration
import com.belvolio.tracking.binding.PlayerHeatMapBinding
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.ThrottledClickListener
import com.belvolio.tracking.extensions.withTheme
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.ui.dialog.showAlert
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PlayerHeatMapFragment : Fragment() {

    private var binding: PlayerHeatMapBinding? = null
    /**
     * Throws when read outside the span from onCreateView to the end of onDestroyView, so every
     * caller must run while the view exists.
     */
    private val requireBinding get() = binding!!

    private val viewModel: PlayerTrackerViewModel by viewModel()

    /**
     * Built on first use, which needs an attached context; it lives on the fragment, so the same
     * adapter is reused when the view is recreated.
     */
    private val gridAdapter by lazy {
        PlayerTrackerAdapter(requireContext())
    }

    private val periodAdapter by lazy {
        PeriodFilterAdapter(requireContext()) {
            // The picked period number goes straight into the view model's periodState.
            viewModel.periodState.value = it
        }
    }

    override fun onResume() {
        super.onResume()

        // The period observer is registered in onResume with the view lifecycle owner and
        // replaces the observer from any earlier resume.
        observeAvailablePeriods()

    }

    private fun observeAvailablePeriods() {
        viewModel.period.removeObservers(viewLifecycleOwner)
        viewModel.period.observe(viewLifecycleOwner) {
            // Turns the period count into choices counted from 1, so a count of 3 gives [1, 2, 3]
            // and a count of 0 or less gives an empty list.
            periodAdapter.submitList((1..it).toList())
        }
    }

    private fun observePlayerHeatMap() {
        viewModel.heatMap.observe(viewLifecycleOwner) {
            Timber.d("Got player heat map result: %s", it)
            // Only Success and Failure change the screen; any other state leaves the current
            // content in place.
            when (it) {
                is LoadResult.Success -> {
                    // Passes null as the image when the result has no heat map, and passes the
                    // right team logo URL before the left one.
                    requireBinding.playerPeriodHeatMap.setHeatMap(
                        it.value.heatMap?.base64EncodedImage,
                        it.value.rightTeamLogoUrl,
                        it.value.leftTeamLogoUrl)
                    // The not-available label is visible only when the result carries no heat map,
                    // and is hidden otherwise.
                    requireBinding.heatMapNotAvailable.visibility = if(it.value.heatMap == null) View.VISIBLE else View.GONE
                }
                is LoadResult.Failure -> requireContext().showAlert(it.exception, R.string.label_could_not_load_heatmap)
                else -> {}
            }
        }
    }

    private fun observeHeatMapPoints() {
        viewModel.gameSummary.observe(viewLifecycleOwner) {
            gridAdapter.submitList(it)
        }
    }

    private fun setupPeriodList() {
        requireBinding.filterRecyclerView.apply {

            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            setHasFixedSize(false)

            adapter = periodAdapter

            addItemDecoration(ItemSpacingDecoration(requireContext(), R.dimen.player_tracker_item_offset))
        }
    }

    private fun setupPlayerGrid() {
        requireBinding.recyclerView.apply {

            layoutManager =
                GridLayoutManager(context, 2)

            setHasFixedSize(false)

            adapter = gridAdapter

            // With no item animator, list updates redraw the cells without change animations.
            itemAnimator = null

            addItemDecoration(ItemSpacingDecoration(requireContext(), R.dimen.player_tracker_item_offset))
        }
    }

    private fun setupRecyclers() {
        setupPlayerGrid()
        setupPeriodList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Reads the Player that newInstance stored under the same key; the cast throws if the
        // argument is missing or holds another type.
        val selectedPlayer = requireArguments().get("BUNDLE_KEY_SELECTED_PLAYER") as Player

        // Loading starts before the view exists, and the results reach the screen once
        // onViewCreated attaches the observers.
        viewModel.loadPlayerSummary(selectedPlayer)

        binding = PlayerHeatMapBinding.inflate(inflater.withTheme(R.style.Theme_TrackingApp), container, false)

        return requireBinding.root
    }

    override fun onDestroyView() {
        // Observers are removed before super.onDestroyView, while viewLifecycleOwner is still the
        // current view's owner.
        viewModel.heatMap.removeObservers(viewLifecycleOwner)
        viewModel.gameSummary.removeObservers(viewLifecycleOwner)
        // Detaching the adapters lets the lazily held adapters outlive the view without keeping the
        // old RecyclerViews.
        requireBinding.recyclerView.adapter = null
        requireBinding.filterRecyclerView.adapter = null
        super.onDestroyView()
        // Cleared only after super, so requireBinding stays usable up to this point and throws on
        // any later read.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclers()

        observePlayerHeatMap()
        observeHeatMapPoints()

        requireBinding.viewFooterMlse.root.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick() {
                findNavController().navigate(TrackerNavDirections.navigationActions())
            }
        })
    }

    companion object Factory {

        /**
         * Stores the player as a Parcelable argument under the key that onCreateView reads back.
         */
        fun newInstance(selectedPlayer: Player): PlayerHeatMapFragment {
            val args = Bundle()
            args.putParcelable("BUNDLE_KEY_SELECTED_PLAYER", selectedPlayer)
            return PlayerHeatMapFragment().also { fragment ->
                fragment.arguments = args
            }
        }
    }
}
