/*
 * Shows the current match heat map from HeatMapViewModel in a custom view and switches between
 * loader, image and error states as LoadResult values arrive. onCreateView inflates the binding
 * with the tracking theme. onViewCreated starts observing and sets the footer to navigate. The
 * binding is lateinit, so showLoading and the observer depend on onCreateView having run first.
 */
package com.belvolio.tracking.ui.matchtracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.belvolio.tracking.R
import com.belvolio.tracking.TrackerNavDirections
import com.belvolio.tracking.binding.FragmentMatchHeatMapBinding
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.ThrottledClickListener
import com.belvolio.tracking.extensions.withTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MatchHeatMapFragment : Fragment() {
    companion object {
        fun newInstance() = MatchHeatMapFragment()
    }

    private lateinit var binding: FragmentMatchHeatMapBinding

    /**
     * Koin resolves this lazily on first access and scopes it to the fragment, so it outlives view
     * recreation.
     */
    private val viewModel by viewModel<HeatMapViewModel>()

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.matchHeatMap.apply {
                // The inner this is the launched coroutine's scope, which is passed to runLoading.
                // The job belongs to the fragment's lifecycleScope, not to the view's lifecycle.
                lifecycleScope.launch(Dispatchers.Main) { runLoading(this) }
            }
        } else {
            binding.matchHeatMap.hideLoading()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMatchHeatMapBinding.inflate(inflater.withTheme(R.style.Theme_TrackingApp), container, false)
        return binding.root
    }

    /**
     * The observer is registered once per view in onViewCreated, on viewLifecycleOwner, so each
     * result is handled once.
     */
    private fun observeHeatMapResults() {
        viewModel.observeHeatMaps().observe(viewLifecycleOwner) { result ->
            Timber.d("Got current Match heat map result: %s", result)
            when (result) {
                is LoadResult.Success -> {
                    val heatMapData = result.value
                    // A success with no heat map (the logos come first, before the tracking data)
                    // keeps the loader running.
                    if (heatMapData.heatMap == null) {
                        // Logos alone do not draw the map, so the loader is started again; each
                        // such result launches another runLoading coroutine.
                        showLoading(true)
                    } else {
                        // The image arrives base64 encoded, and both team logos come as URLs from
                        // the same result.
                        binding.matchHeatMap.setHeatMap(
                                base64EncodedImage = heatMapData.heatMap?.base64EncodedImage,
                                rightImageUrl =  heatMapData.rightTeamLogoUrl,
                                leftImageUrl = heatMapData.leftTeamLogoUrl,
                        )
                        showLoading(false)
                    }
                }
                is LoadResult.Failure -> {
                    // A failure hides the loader and shows the error view.
                    binding.matchHeatMap.showLoadError()
                }
                LoadResult.Loading -> {
                    showLoading(true)
                }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing starts here, after onCreateView has set binding, because every result writes
        // to binding.matchHeatMap.
        observeHeatMapResults()
        binding.viewFooterMlse.root.setOnClickListener(
              object : ThrottledClickListener() {
                  override fun onThrottledClick() {
                      findNavController().navigate(
                          TrackerNavDirections.action()
                      )
                  }
              })
    }
}
