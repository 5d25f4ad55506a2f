/*
 * Shows a match summary screen: a toolbar with back navigation, a tab strip kept in step with a
 * view pager of child pages, and a header filled from the view model's summary stream with scores,
 * status, clock and team logos. The view binding exists only between onCreateView and
 * onDestroyView. Within that span, onActivityCreated wires the toolbar, tabs and pager, and
 * onResume attaches the summary observer. Selecting a tab moves the pager and selecting a page
 * selects the matching tab, so either control drives the other.
 */
package com.belvolio.tracking.ui.matchtracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belvolio.tracking.R
import com.belvolio.tracking.adapters.loadImage
import com.belvolio.tracking.binding.FragmentMatchTrackerBinding
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.withTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MatchTrackerFragment : Fragment() {

    /**
     * Nullable so the view hierarchy can be released in onDestroyView; it is assigned in
     * onCreateView.
     */
    private var binding: FragmentMatchTrackerBinding? = null

    /**
     * Throws if called outside the view's lifetime, for example after onDestroyView has cleared
     * the binding.
     */
    private fun getBinding() = binding!!

    private val viewModel: MatchSummaryViewModel by viewModel()

    private fun observeGameScore() {
        // Removing first stops repeated resumes from stacking observers on the same owner, so one
        // callback updates the header.
        viewModel.summary.removeObservers(viewLifecycleOwner)
        viewModel.summary.observe(viewLifecycleOwner, {
            when (it) {
                is LoadResult.Loading -> {
                    Timber.d("Loading Game Score data")
                }
                is LoadResult.Success -> {
                    val data = it.value
                    getBinding().guestTeamScoreTextView.text = data.visitorScoreText
                    getBinding().homeTeamScoreTextView.text = data.homeScoreText
                    getBinding().matchTimeText.text = data.statusText
                    // Pads minutes and seconds to two digits, so 7 minutes and 5 seconds becomes
                    // "07:05"; a null gameScore sets the text to null.
                    getBinding().matchDateText.text = data.gameScore?.let { score ->
                        String.format("%02d:%02d", score.clockMinutes, score.clockSeconds)
                    }
                    getBinding().guestTeamLogoImageView.loadImage(data.matchup.visitorTeam.logoUrl)
                    getBinding().homeTeamLogoImageView.loadImage(data.matchup.homeTeam.logoUrl)
                }
                is LoadResult.Failure -> {
                    Timber.e(it.exception)
                }
                else -> {}
            }
        })
    }

    private fun setupTabListener() {
        getBinding().toolbarTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Do nothing here
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab position is used directly as the pager index, so tab order must match the
                // adapter's page order.
                getBinding().viewpager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Do nothing here.
            }
        })
    }

    private fun setupToolbar() {
        getBinding().toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupViews() {
        setupToolbar()
        setupTabListener()
        setupViewPager()
    }

    private fun setupViewPager() {
        getBinding().viewpager.adapter = MatchTrackerPagerAdapter(childFragmentManager)
        getBinding().viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Do nothing here.
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Do nothing here.
            }

            override fun onPageSelected(position: Int) {
                // Selecting the tab that is already selected only reaches onTabReselected, which
                // does nothing, so the two listeners do not loop.
                getBinding().toolbarTabs.selectTab(getBinding().toolbarTabs.getTabAt(position))
            }
        })
    }

    /**
     * Runs after onCreateView, so the binding is already set when the views are wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMatchTrackerBinding.inflate(
            inflater.withTheme(R.style.Theme_TrackingApp),
            container,
            false
        )
        return getBinding().root
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the view lifecycle owner is still available for the
        // removal.
        viewModel.summary.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // Cleared last; after this, getBinding throws until the next onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // This call runs on every resume and replaces the observer from any earlier resume.
        observeGameScore()
    }

}
