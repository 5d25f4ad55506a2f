/*
 * Shows one page chosen by the "page_id" argument: loading starts when the fragment is created,
 * and once the view exists the fragment observes the view model's team info, title, error and page
 * LiveData. Each loaded PageComponent is tied to this fragment and its view lifecycle, then
 * inflated into the component container.
 */
package com.belvolio.membershipportal.ui.screens.pageview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.belvolio.membershipportal.ui.components.page.PageComponent
import com.belvolio.membershipportal.ui.extensions.addBarcodeButton
import com.belvolio.membershipportal.ui.extensions.observeNonNull
import com.belvolio.membershipportal.ui.extensions.showError
import com.belvolio.membershipportal.ui.screens.singlecomponent.SingleComponentFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PageViewFragment : SingleComponentFragment() {

    private val viewModel: PageViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onViewCreated runs it once per fragment instance, not on
        // every view recreation; a missing "page_id" argument throws IllegalStateException.
        viewModel.loadPage(checkNotNull(arguments?.getString("page_id")) { "The page id cannot be null" })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.teamInfoLiveData.observe(viewLifecycleOwner, this::configureTeamInfo)
        viewModel.titleLiveData.observe(viewLifecycleOwner, this::setToolbarTitle)
        viewModel.errorLiveData.observeNonNull(viewLifecycleOwner) {
            binding.layoutError.showError(it) {
                // The retry reloads the same page id, so a success emits a new page to the
                // observer below.
                viewModel.loadPage(checkNotNull(arguments?.getString("page_id")) { "The page id cannot be null" })
            }
        }
        viewModel.pageLiveData.observe(viewLifecycleOwner, this::bindComponent)
        binding.componentContainerToolbar.addBarcodeButton(viewModel.coreProvider.getPortalUserData())
    }

    private fun setToolbarTitle(value: String?) {
        binding.componentContainerToolbar.title = value
    }

    private fun bindComponent(component: PageComponent) = component.apply {
        val viewLifecycleOwner = this@PageViewFragment.viewLifecycleOwner
        viewModelStoreOwner = this@PageViewFragment
        lifecycleOwner = viewLifecycleOwner
        // The component observes the view lifecycle, so its lifecycle events follow this view and
        // not the fragment.
        viewLifecycleOwner.lifecycle.addObserver(this@apply)
        this@PageViewFragment.binding.componentContainerLayout.let {
            // Clearing first leaves only the newest page's views when the page LiveData emits
            // again, for example after a retry.
            it.removeAllViews()
            val layoutInflater = LayoutInflater.from(it.context)
            bind(inflateBinding(layoutInflater, it, true))
            onBound()
        }
    }
}
