/*
 * Shows a live grid of tracking entries for one player from PlayerTrackerViewModel2, with a
 * loading spinner and an error layout that can start a reload. onCreateView reads the Player that
 * newInstance stored and hands its metaInfo.id to selectPlayer. onViewCreated builds the grid,
 * where each item's view type sets its width. onResume attaches the observer that switches between
 * the spinner, the list and the error layout. onDestroyView removes that observer and the adapter
 * before the binding is cleared.
 */
package com.belvolio.tracking.ui.playertracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.belvolio.tracking.R
import com.belvolio.tracking.TrackerNavDirections
import com.belvolio.tracking.adapters.ItemSpacingDecoration
import com.belvolio.tracking.adapters.show
import com.belvolio.tracking.binding.PlayerLiveTrackerBinding
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.ThrottledClickListener
import com.belvolio.tracking.extensions.hide
import com.belvolio.tracking.extensions.withTheme
import com.belvolio.tracking.models.Player
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayerLiveTrackerFragment : Fragment() {

    private var binding: PlayerLiveTrackerBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView has cleared the binding.
     */
    private val requireBinding get() = binding!!

    private val viewModel: PlayerTrackerViewModel2 by viewModel()

    /**
     * Set in onCreateView from the arguments; any read before that throws.
     */
    private lateinit var selectedPlayer: Player

    private val gridAdapter by lazy {
        // Built on first access with a context and retryLoad as its callback, and kept on the
        // fragment across view recreation.
        PlayerTrackerAdapter2(
            requireContext(),
            this::retryLoad
        )
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume against the view lifecycle, replacing the observer from any
        // earlier resume.
        observeState()
    }

    private fun observeState() {
        viewModel.resultLiveData.removeObservers(viewLifecycleOwner)
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            // Success hides the spinner and shows the list. Failure hides the spinner, empties the
            // grid and shows the error layout. Any other state only makes the spinner visible.
            when (it) {
                is LoadResult.Success -> {
                    requireBinding.loadingSpinner.hide()
                    gridAdapter.submitList(it.value)
                }
                is LoadResult.Failure -> {
                    requireBinding.loadingSpinner.hide()
                    gridAdapter.submitList(emptyList())
                    requireBinding.errorLayout.show(View.OnClickListener {
                        // A tap on the error layout calls loadData on the view model, not
                        // selectPlayer.
                        viewModel.loadData()
                    })
                }
                else -> {
                    requireBinding.loadingSpinner.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun retryLoad() {

    }

    private fun setupGrid() {
        // Used both as the column count and as the width of a full-row item.
        val spanCount = 2

        val layoutManager = GridLayoutManager(context, spanCount).apply {
            spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // Items of view type 1 take one column, all others span the full row
                    override fun getSpanSize(position: Int): Int {
                        // With 2 columns, a type 1 item gets span 1, so two such items sit side by
                        // side, while every other type gets span 2 and fills the row alone.
                        return if (gridAdapter.getItemViewType(position) != 1)
                            spanCount
                        else
                            1
                    }
                }
        }

        requireBinding.recyclerViewPlayerTracker.run {
            this.layoutManager = layoutManager
            setHasFixedSize(false)
            adapter = gridAdapter
            itemAnimator = null
            addItemDecoration(ItemSpacingDecoration(requireContext(), R.dimen.player_tracker_item_offset))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws if the argument is missing or holds a type other than Player.
        selectedPlayer = requireArguments().get("BUNDLE_KEY_SELECTED_PLAYER") as Player

        binding = PlayerLiveTrackerBinding.inflate(inflater.withTheme(R.style.Theme_TrackingApp), container, false)

        // Only the player's metaInfo.id reaches the view model, and only after the binding is
        // inflated.
        viewModel.selectPlayer(selectedPlayer.metaInfo.id)

        return requireBinding.root
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView, while viewLifecycleOwner still refers to this view.
        viewModel.resultLiveData.removeObservers(viewLifecycleOwner)
        // The adapter outlives the view on the fragment, so it is unhooked from the RecyclerView
        // that is about to be discarded.
        requireBinding.recyclerViewPlayerTracker.adapter = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupGrid()

        requireBinding.viewFooterMlse.root.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick() {
                findNavController().navigate(TrackerNavDirections.navigationActions())
            }
        })
    }

    companion object Factory {

        /**
         * Stores the player as a Parcelable argument under the key that onCreateView casts back to
         * Player.
         */
        fun newInstance(selectedPlayer: Player): PlayerLiveTrackerFragment {
            val args = Bundle()
            args.putParcelable("BUNDLE_KEY_SELECTED_PLAYER", selectedPlayer)
            return PlayerLiveTrackerFragment().also { fragment ->
                fragment.arguments = args
            }
        }
    }
}
