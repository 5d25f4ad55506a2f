/*
 * Player tracker screen: a collapsing toolbar titled with the player's name, a player header, and
 * tabs kept in step with a ViewPager of per-player pages. onCreateView reads the player from the
 * navigation arguments and passes it to PlayerSelectionViewModel before inflating. onViewCreated
 * then sets up back navigation and the pager, and links tabs and pages both ways.
 */
package com.belvolio.tracking.ui.playertracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.PlayerTrackerBinding
import com.belvolio.tracking.extensions.doOnPageSelected
import com.belvolio.tracking.extensions.doOnTabSelected
import com.belvolio.tracking.extensions.withTheme
import com.belvolio.tracking.models.Player
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlayerTrackerFragment : Fragment() {
    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws
     * outside that span.
     */
    private var _binding: PlayerTrackerBinding? = null
    private val binding: PlayerTrackerBinding
        get() = _binding!!

    private val viewModel: PlayerSelectionViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }

    private lateinit var selectedPlayer: Player

    private fun setupTabs() {
        // A tab selection moves the pager to the same index, and setupPager's listener does the
        // reverse, so the two stay aligned.
        binding.toolbarTabs.doOnTabSelected {
            binding.viewpager.currentItem = it
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupPager() {
        // childFragmentManager makes the page fragments belong to this fragment rather than to its
        // host.
        binding.viewpager.adapter = PlayerPagerAdapter(childFragmentManager, selectedPlayer)
        binding.viewpager.doOnPageSelected {
            binding.toolbarTabs.selectTab(binding.toolbarTabs.getTabAt(it))
        }
    }

    private fun setupViews() {
        setupToolbar()
        setupTabs()
        setupPager()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the player from the navigation arguments; setupPager and onViewCreated depend on
        // it being set here.
        selectedPlayer = PlayerTrackerFragmentArgs.fromBundle(requireArguments()).selectedPlayer

        viewModel.selectPlayer(selectedPlayer)

        _binding = PlayerTrackerBinding.inflate(
            inflater.withTheme(R.style.Theme_TrackingApp),
            container, false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that a fragment kept on the back stack does not hold on to its destroyed
        // views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        binding.toolbarCollapseLayout.title = selectedPlayer.name
        binding.playerHeader.setPlayer(selectedPlayer)
    }
}
