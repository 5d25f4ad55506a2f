/*
 * Shows one game's matchup and keeps it in step with the view model's state. onCreate reads an
 * AwsConfig from the arguments and passes it to KoinInitializer before the lazily built view model
 * is first used. On each resume a MatchupStateObserver is attached to the state LiveData and
 * writes the result into the binding. For a success it fills the status, clock, scores and team
 * details, and switches the track-game button between its layout defaults and an unavailable
 * style. A failure shows an error layout whose retry reloads the matchup.
 */
package com.belvolio.tracking.ui.matchup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.belvolio.tracking.R
import com.belvolio.tracking.TrackerNavDirections
import com.belvolio.tracking.adapters.loadImage
import com.belvolio.tracking.adapters.navigateTo
import com.belvolio.tracking.adapters.show
import com.belvolio.tracking.binding.FragmentMatchupBinding
import com.belvolio.tracking.di2.KoinInitializer
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.ThrottledClickListener
import com.belvolio.tracking.extensions.withTheme
import com.belvolio.tracking.models.MatchStatus
import com.belvolio.tracking.models.Matchup
import com.belvolio.tracking.aws.AwsConfig
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class MatchupFragment : Fragment() {

    /**
     * Built on first access, which happens in observeGame during onResume, after onCreate has
     * already called KoinInitializer.initialize.
     */
    private val viewModel: MatchupViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }

    private var binding: FragmentMatchupBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, because
     * binding is null outside that window.
     */
    private val requireBinding get() = binding!!

    /**
     * Copies of the layout's own tint and label, so an available matchup can restore the button
     * after an unavailable one has restyled it.
     */
    private var trackGameDefaultTint: ColorStateList? = null
    private var trackGameDefaultText: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "aws_config" argument is missing, an IllegalStateException is thrown and the
        // fragment fails before any view is created.
        val config = arguments?.getParcelable<AwsConfig>("aws_config")
            ?: throw IllegalStateException("AWS Configuration cannot be null")
        KoinInitializer.initialize(requireActivity().application, config)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMatchupBinding.inflate(inflater.withTheme(R.style.Theme_TrackingApp), container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Observers are removed before the binding is cleared, so no later update can reach
        // requireBinding while it is null.
        viewModel.state.removeObservers(this@MatchupFragment.viewLifecycleOwner)
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // LiveData hands its latest value to a newly added observer, so the screen is rebound from
        // current state on each resume; the observer replaces the one from any earlier resume.
        observeGame()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here, after inflation and before any observer has run, so the values are the layout
        // defaults and not a restyled state.
        trackGameDefaultTint = requireBinding.matchupTeamScore.matchupTrackGame.backgroundTintList
        trackGameDefaultText = requireBinding.matchupTeamScore.matchupTrackGame.text
        bindListeners()
    }

    private fun bindListeners() {
        // The footer opens the match tracker through TrackerNavDirections, while the info
        // container opens feedback.
        requireBinding.viewFooterMlse.root.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick() {
                findNavController().navigate(TrackerNavDirections.toMatchTracker())
            }
        })
        requireBinding.matchupGameInfoContainer.setOnClickListener {
            findNavController().navigate(R.id.navigate_to_feedback)
        }
        requireBinding.backButton.setOnClickListener { findNavController().navigateUp() }
    }

    private fun observeGame() {
        viewModel.state.removeObservers(viewLifecycleOwner)
        viewModel.state.observe(
            viewLifecycleOwner, MatchupStateObserver(this@MatchupFragment)
        )
    }

    /**
     * A nested class, not inner, so it reaches the fragment only through the passed reference. The
     * value is cast to LoadResult, and a Success is treated as carrying a MatchStatus. Any other
     * result falls through to the empty branch and leaves the views unchanged.
     */
    class MatchupStateObserver<T>(private val fragment: MatchupFragment) : Observer<T> {
        override fun onChanged(value: T) {
            when (val result = value as LoadResult<*>) {
                is LoadResult.Success<*> -> {

                    fragment.requireBinding.matchupTeamScore.matchupGameSchedule.text = fragment.getString(
                        R.string.matchup_period_time,
                        (result.value as MatchStatus).statusText,
                        (result.value as MatchStatus).clockText
                    )

                    // The visitor fills the "first" team slots and the home team fills the
                    // "second" ones.
                    fragment.bindVisitorTeam(((result as LoadResult.Success<MatchStatus>).value.matchup), result.value.visitorScoreText)
                    fragment.bindHomeTeam((result.value.matchup), result.value.homeScoreText)

                    // These views are made visible only once a successful result has been bound.
                    fragment.requireBinding.matchupTeamScore.matchupGameSchedule.visibility = View.VISIBLE
                    fragment.requireBinding.matchupTeamScore.matchupVsLabel.visibility = View.VISIBLE
                    fragment.requireBinding.matchupTeamScore.matchupTrackGame.visibility = View.VISIBLE
                    fragment.requireBinding.matchupTrackPlayersBackground.visibility = View.VISIBLE

                    // When the matchup is unavailable, the button is tinted and relabeled and its
                    // click listener is cleared. When available, the default tint and label return.
                    if(result.value.matchup.isAvailable) {
                        fragment.requireBinding.matchupTeamScore.matchupTrackGame.let {
                            it.backgroundTintList = fragment.trackGameDefaultTint
                            it.text = fragment.trackGameDefaultText
                        }
                        fragment.requireBinding.matchupTeamScore.matchupTrackGame.setOnClickListener {
                            fragment.navigateTo(R.id.matchup_screen, MatchupFragmentDirections.toMatchTrackerDirections())
                        }
                    } else {
                        fragment.requireBinding.matchupTeamScore.matchupTrackGame.let {
                            it.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(it.context, R.color.track_game_disabled_background))
                            it.setText(R.string.not_available_game_message)
                            it.setOnClickListener(null)
                        }
                    }
                }
                is LoadResult.Failure -> {
                    // The retry calls loadMatchup, which restarts collection, and new results come
                    // back through this same observer.
                    fragment.requireBinding.errorLayout.show {
                        fragment.viewModel.loadMatchup()
                    }
                }
                else -> {}
            }
        }
    }

    private fun bindHomeTeam(matchup: Matchup, homeScoreText: String?) = requireBinding.matchupTeamScore.run {
        matchupSecondTeamName.text = matchup.homeTeamName
        matchupSecondTeamLocation.text = matchup.homeTeamCity
        // A null score shows as empty text, so an earlier score is cleared rather than left on
        // screen.
        matchupSecondTeamCurrentScore.text = homeScoreText ?: ""
        // The name and city come from the Matchup fields, but the logo comes from the nested
        // homeTeam object.
        matchupSecondTeamLogo.loadImage(matchup.homeTeam.logoUrl)
    }

    private fun bindVisitorTeam(matchup: Matchup, visitorScoreText: String?) = requireBinding.matchupTeamScore.run {
        matchupFirstTeamName.text = matchup.visitorTeamName
        matchupFirstTeamLocation.text = matchup.visitorTeamCity
        matchupFirstTeamCurrentScore.text = visitorScoreText ?: ""
        matchupFirstTeamLogo.loadImage(matchup.visitorTeam.logoUrl)
    }
}
