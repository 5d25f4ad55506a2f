/*
 * Shows a live match as player markers on a rink view plus two sorted roster lists, one per team,
 * driven by two LiveData streams from the view model. The events stream decides the match phase:
 * intermission, game play or loading. It records intermission in the view model's loadingState
 * flag, which the players stream reads before it updates the rink and lists. Observers are
 * attached in onResume and removed in onPause, so updates only arrive while the fragment is
 * resumed.
 */
package com.belvolio.tracking.ui.matchtracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.tracking.R
import com.belvolio.tracking.TrackerNavDirections
import com.belvolio.tracking.binding.FragmentMatchLiveTrackerBinding
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.ThrottledClickListener
import com.belvolio.tracking.extensions.withTheme
import com.belvolio.tracking.models.EntityItem
import com.belvolio.tracking.models.GamePlayerTracking
import com.belvolio.tracking.models.GameScore
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.models.PlayerMetaInfo
import com.belvolio.tracking.ui.views.PlayerMarkerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class MatchLiveTrackerFragment : Fragment() {

    /**
     * Holds the view binding. The non-null getter below throws if it is read before onCreateView
     * or after onDestroy.
     */
    private var _binding: FragmentMatchLiveTrackerBinding? = null
    private val binding: FragmentMatchLiveTrackerBinding
        get() = _binding!!

    /**
     * Resolved through Koin on first access, so the view model is only created once a lifecycle
     * callback needs it.
     */
    private val viewModel by lazy {
        getViewModel<MatchTrackerViewModel>()
    }

    /**
     * Reads the previous selection before selectPlayer replaces it, so the old rink marker is
     * unselected before the new one is highlighted.
     */
    private val leftAdapter: PlayerListAdapter by lazy {
        PlayerListAdapter(1) {
            leftAdapter.selectedPlayer?.let { binding.rinkView.unselectPlayer(it.entityId) }
            binding.rinkView.selectPlayer(it.entityId)
            leftAdapter.selectPlayer(it)
        }
    }
    /**
     * Same selection flow as the left adapter, but for the list built from home-team players.
     */
    private val rightAdapter: PlayerListAdapter by lazy {
        PlayerListAdapter(2) {
            rightAdapter.selectedPlayer?.let { binding.rinkView.unselectPlayer(it.entityId) }
            binding.rinkView.selectPlayer(it.entityId)
            rightAdapter.selectPlayer(it)
        }
    }

    /**
     * Fixes the roster order LW, C, RW, D, G; any other position maps to -1 and sorts ahead of
     * them all.
     */
    private fun getPositionIndex(metaInfo: PlayerMetaInfo): Int = when (metaInfo.position) {
        "LW" -> 0
        "C" -> 1
        "RW" -> 2
        "D" -> 3
        "G" -> 4
        else -> -1
    }

    /**
     * Sorts by position, then by jersey number within a position; for example D #4, C #19, C #9
     * becomes C #9, C #19, D #4. Every entity must be a Player or the cast throws, so callers
     * filter first.
     */
    private fun sortPlayers(items: List<EntityItem<GamePlayerTracking>>): List<EntityItem<GamePlayerTracking>> =
        items.sortedWith(compareBy(
            { getPositionIndex((it.entity as Player).metaInfo) },
            { (it.entity as Player).metaInfo.jerseyNumber }
        ))

    /**
     * Posted so it runs after the rink view has been laid out and its width and height are real.
     * The drawable area excludes padding: a 1080-wide view with 20 padding on each side maps
     * locations into 1040.
     */
    private fun updateRink(entities: Map<String, EntityItem<GamePlayerTracking>>) = binding.rinkView.post {
        entities.values.forEach {
            val tracking = it.item
            binding.rinkView.run {
                updateEntity(
                    it.entity,
                    tracking,
                    PlayerMarkerView.mapper.toViewPoint(
                        tracking.locationX,
                        tracking.locationY,
                        width - paddingStart - paddingEnd,
                        height - paddingTop - paddingBottom
                    )
                )
            }
        }
        // Only ids of entities outside the penalty box are passed on.
        binding.rinkView.removeOffIcePlayers(entities.filterValues { !it.item.isInPenaltyBox }.keys)
    }

    /**
     * Both spinners are always hidden here; the lists appear only outside an intermission.
     */
    private fun setIntermissionVisible(isIntermission: Boolean) = binding.run {
        rinkView.setIntermissionState(isIntermission)
        intermissionText.isVisible = isIntermission
        rightPlayersLoading.isVisible = false
        leftPlayersLoading.isVisible = false
        rightPlayers.isVisible = !isIntermission
        leftPlayers.isVisible = isIntermission.not()
    }

    /**
     * Spinners and lists are shown in opposite states, so exactly one of each pair is visible.
     */
    private fun setLoadingState(isLoading: Boolean) = binding.run {
        rightPlayersLoading.isVisible = isLoading
        leftPlayersLoading.isVisible = isLoading
        rightPlayers.isVisible = !isLoading
        leftPlayers.isVisible = isLoading.not()
    }

    private fun updateLoadingAnimation(isLoading: Boolean) = binding.run {
        setLoadingState(isLoading)
        // The loading animation runs in a coroutine tied to the fragment's lifecycle scope on the
        // main thread; the false path hides it directly.
        if (isLoading) lifecycleScope.launch(Dispatchers.Main) { rinkView.runLoading(this) } else rinkView.hideLoading()
    }

    private fun observeViewModel() {
        viewModel.players.observe(viewLifecycleOwner) {
            when (it) {
                is LoadResult.Success -> if (viewModel.loadingState.value) {
                    setIntermissionVisible(true)
                    return@observe
                } else it.value.values.run {
                    // An empty player map keeps the spinners up, shows the no-players state and
                    // returns before the loading animation is stopped.
                    if (isEmpty()) {
                        setLoadingState(true)
                        binding.rinkView.showNoPlayers()
                        return@observe
                    }
                    updateRink(it.value)
                    // Away players go to the left list, home players to the right.
                    val leftItems: List<PlayerListItem> = it.value.values.filter { it.entity is Player }
                        .filter { !(it.entity as Player).homeTeam }.run {
                            sortPlayers(this).map {
                                PlayerListItem(it.entity as Player, it.item.isInPenaltyBox)
                            }
                        }
                    val rightItems: List<PlayerListItem> = it.value.values.filter { it.entity is Player }
                        .filter { (it.entity as Player).homeTeam }.run {
                            sortPlayers(this).map {
                                PlayerListItem(it.entity as Player, it.item.isInPenaltyBox)
                            }
                        }
                    // Lists with more than six players outside the penalty box are not shown
                    if (leftItems.filter { !it.isPenalty }.size <= 6)
                        // For example, seven players with one in the penalty box counts six and is
                        // submitted.
                        leftAdapter.submitList(leftItems)
                    if (rightItems.filter { !it.isPenalty }.size <= 6)
                        rightAdapter.submitList(rightItems)
                }
                is LoadResult.Failure -> Timber.e(it.exception)
                else -> return@observe
            }.also {
                // Reached after a populated Success or after a Failure; the else branch returns
                // before it. A failure is logged and still ends loading.
                updateLoadingAnimation(false)
                setIntermissionVisible(false)
            }
        }

        viewModel.events.observe(viewLifecycleOwner) {
            if (it is LoadResult.Success) {
                val gameScore = it.value.gameScore
                val matchup = it.value.matchup
                // True only for an intermission; a null game score counts as not in intermission.
                viewModel.loadingState.value =
                    (gameScore?.eventStatusDetail == GameScore.EventStatusDetail.INTERMISSION)
                when (gameScore?.eventStatusDetail) {
                    GameScore.EventStatusDetail.INTERMISSION -> updateLoadingAnimation(false).also {
                        setIntermissionVisible(true)
                    }
                    // During play only the team logos for the current period are set; loading and
                    // intermission views are left unchanged.
                    GameScore.EventStatusDetail.GAME_PLAY -> binding.rinkView.binding.rinkBackground.run {
                        setLeftTeamIcon(matchup.getLeftTeamLogoUrl(gameScore.period))
                        setRightTeamIcon(matchup.getRightTeamLogoUrl(gameScore.period))
                    }
                    else -> updateLoadingAnimation(true).also {
                        setIntermissionVisible(false)
                    }
                }
            }
        }
    }

    /**
     * Clears the rink's entity views so the next resume redraws from fresh updates.
     */
    private fun unobserveViewModel() {
        viewModel.players.removeObservers(viewLifecycleOwner)
        viewModel.events.removeObservers(viewLifecycleOwner)
        binding.rinkView.clearEntityViews()
    }

    private fun setupRecyclerViews() = binding.run {
        leftPlayers.run {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(false)
            adapter = leftAdapter
        }
        rightPlayers.run {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(false)
            adapter = rightAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a themed inflater. Attaching is left to the fragment manager, hence false.
        _binding = FragmentMatchLiveTrackerBinding.inflate(
            inflater.withTheme(R.style.Theme_TrackingApp), container, false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so each resume adds exactly one set of observers.
        unobserveViewModel()
    }

    override fun onResume() {
        super.onResume()
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        // Throttled so repeated taps do not trigger several navigations.
        binding.viewFooterMlse.root.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick() {
                findNavController().navigate(TrackerNavDirections.toMatchLiveTracker())
            }
        })
    }

    companion object {
        fun newInstance() = MatchLiveTrackerFragment()
    }
}
