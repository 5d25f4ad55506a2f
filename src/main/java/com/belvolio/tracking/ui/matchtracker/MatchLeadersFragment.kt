/*
 * Shows a list of match leaders from the view model's `matchLeaders` stream, switching between a
 * loading indicator and the list, and showing an error layout whose retry calls `loadLeaders`. The
 * view binding exists only between `onCreateView` and `onDestroyView`. The stream observer is
 * replaced on each resume and removed in `onDestroyView`. The adapter's range observer is attached
 * on resume and detached on pause. A throttled footer click navigates with
 * `TrackerNavDirections.loadMlseSite()`.
 */
package com.belvolio.tracking.ui.matchtracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.tracking.R
import com.belvolio.tracking.TrackerNavDirections
import com.belvolio.tracking.adapters.show
import com.belvolio.tracking.binding.FragmentMatchLeadersBinding
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.ThrottledClickListener
import com.belvolio.tracking.extensions.withTheme
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class MatchLeadersFragment : Fragment() {

    private var _binding: FragmentMatchLeadersBinding? = null
    /**
     * Throws if read before `onCreateView` or after `onDestroyView` nulls `_binding`, so only use
     * it while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so Koin resolves the view model on first use, which must happen after the fragment is
     * attached.
     */
    private val viewModel: MatchLeaderViewModel by lazy {
        getViewModel()
    }

    private val adapter: MatchLeaderAdapter by lazy {
        MatchLeaderAdapter()
    }

    /**
     * The indicator and the list are never visible together; `true` hides the list entirely.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        binding.leadersLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.leadersRecyclerView.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    private fun setupRecyclerView() {
        binding.leadersRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(false)
            adapter = this@MatchLeadersFragment.adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMatchLeadersBinding.inflate(
            inflater.withTheme(R.style.Theme_TrackingApp),
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.matchLeaders.removeObservers(viewLifecycleOwner)
        // Detaching the adapter stops the RecyclerView from holding it, since the fragment keeps
        // the same lazy adapter across view recreations.
        binding.leadersRecyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        adapter.detachRangeObserver()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        adapter.attachRangeObserver()

        // Registered on every resume, replacing the observer from any earlier resume.
        viewModel.matchLeaders.removeObservers(viewLifecycleOwner)
        viewModel.matchLeaders.observe(viewLifecycleOwner) { result ->
            Timber.d("Got player result: %s", result)
            when (result) {
                LoadResult.Loading -> updateLoadingState(true)
                is LoadResult.Success -> {
                    // Hands the adapter a new mutable copy rather than the view model's own list.
                    adapter.submitList(result.value.toMutableList())
                    updateLoadingState(false)
                }

                is LoadResult.Failure -> {
                    Timber.e(result.exception)
                    binding.errorLayout.show {
                        viewModel.loadLeaders()
                    }
                    adapter.submitList(emptyList())
                    // Passing `true` keeps the list hidden behind the loading indicator while the
                    // error layout offers a retry through `loadLeaders`.
                    updateLoadingState(true)
                }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        // The throttled listener limits rapid repeat taps, which would otherwise trigger repeated
        // navigations.
        binding.viewFooterMlse.root.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick() {
                findNavController().navigate(TrackerNavDirections.loadMlseSite())
            }
        })
    }


    companion object {
        fun create(): MatchLeadersFragment = MatchLeadersFragment()
    }
}
