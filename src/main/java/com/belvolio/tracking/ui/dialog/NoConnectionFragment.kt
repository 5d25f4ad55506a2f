/*
 * Screen shown when there is no connection. Its toolbar leaves the screen, and its try-again
 * button forwards to the view model. The binding is valid only from onCreateView to onDestroyView.
 * Listeners are attached in onViewCreated, once the binding exists.
 */
package com.belvolio.tracking.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.NoConnectionBinding
import com.belvolio.tracking.extensions.withTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoConnectionFragment : Fragment() {
    private var _binding: NoConnectionBinding? = null
    private val binding get() = checkNotNull(_binding)

    /**
     * Resolved lazily through Koin, so the view model is first obtained when the try-again button
     * is pressed.
     */
    private val viewModel: NoConnectionViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = NoConnectionBinding.inflate(
            inflater.withTheme(R.style.Theme_TrackingApp),
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            // Pops this destination off the navigation back stack, returning to the previous
            // screen.
            findNavController().popBackStack()
        }
        binding.tryAgainButton.setOnClickListener {
            viewModel.retry()
        }
    }
}
