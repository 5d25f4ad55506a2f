/*
 * Shows a placeholder ticket layout while tickets load, with its groups and bars pulsing under a
 * repeating alpha animation. Every view is reached through the current binding. That binding
 * exists from onCreateView until onDestroyView nulls it.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentLoadingTicketsBinding

internal class TmxTicketsLoadingView : Fragment() {
    private var _binding: TicketsFragmentLoadingTicketsBinding? = null
    /**
     * The !! throws a NullPointerException when this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * These views are read from the current binding on each access. A later onCreateView
     * uses the views from its new binding.
     */
    private val topLeftGroup get() = binding.ticketsRlLeftGroup
    private val topCenterGroup get() = binding.ticketsRlCenterGroup
    private val topRightGroup get() = binding.ticketsRlRightGroup
    private val middleTitleBar get() = binding.ticketsViewTitleBar
    private val middleDescBar get() = binding.ticketsViewDescriptionBar
    private val captionBar get() = binding.ticketsViewCaptionBar
    private val barcodeBar get() = binding.ticketsViewBarcode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TicketsFragmentLoadingTicketsBinding.inflate(inflater, container, false)

        // A single Animation instance is loaded and started on each of the placeholder views
        // below.
        val animation = AnimationUtils.loadAnimation(context, R.anim.tickets_alpha_repeat)
        topLeftGroup.startAnimation(animation)
        topCenterGroup.startAnimation(animation)
        topRightGroup.startAnimation(animation)
        middleTitleBar.startAnimation(animation)
        middleDescBar.startAnimation(animation)
        captionBar.startAnimation(animation)
        barcodeBar.startAnimation(animation)
        return binding.root
    }

    /**
     * Animations are cleared before _binding is nulled, because the view getters read binding and
     * would throw after that point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        topLeftGroup.clearAnimation()
        topCenterGroup.clearAnimation()
        topRightGroup.clearAnimation()
        middleTitleBar.clearAnimation()
        middleDescBar.clearAnimation()
        captionBar.clearAnimation()
        _binding = null
    }

    companion object {
        /**
         * JvmStatic lets Java callers write TmxTicketsLoadingView.newInstance() without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance(): TmxTicketsLoadingView {
            return TmxTicketsLoadingView()
        }
    }
}
