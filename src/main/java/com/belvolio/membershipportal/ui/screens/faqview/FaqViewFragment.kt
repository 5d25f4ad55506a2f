/*
 * Shows one FAQ entry through a FAQComponent inside the single-component layout. The load starts
 * in onCreate. onViewCreated observes the view model for team theme, errors and the component, and
 * binds the component into the container when it arrives.
 */
package com.belvolio.membershipportal.ui.screens.faqview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.belvolio.membershipportal.ui.components.faq.FAQComponent
import com.belvolio.membershipportal.ui.extensions.addBarcodeButton
import com.belvolio.membershipportal.ui.extensions.observeNonNull
import com.belvolio.membershipportal.ui.extensions.showError
import com.belvolio.membershipportal.ui.screens.singlecomponent.SingleComponentFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The FAQ screen: one FAQ entry (argument "faq_id") as a list of questions that open to their answers. */
class FaqViewFragment : SingleComponentFragment() {
    private val viewModel: FaqViewModel by viewModel()

    /**
     * Throws IllegalStateException when the fragment was created without a "faq_id" argument.
     */
    private val faqId get() = checkNotNull(arguments?.getString("faq_id")) { "The faq id cannot be null" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading in onCreate runs once per fragment instance, not again each time the view is
        // recreated.
        viewModel.loadFaq(faqId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.teamInfoLiveData.observe(viewLifecycleOwner, this::configureTeamInfo)
        // Retrying from the error layout reloads the same FAQ id.
        viewModel.fatalError.observeNonNull(viewLifecycleOwner) { binding.layoutError.showError(it) { viewModel.loadFaq(faqId) } }
        // The component is cast to FAQComponent, so any other type throws ClassCastException.
        viewModel.faqComponent.observe(viewLifecycleOwner) { bindComponent(it as FAQComponent) }
        binding.componentContainerToolbar.addBarcodeButton(viewModel.coreProvider.getPortalUserData())
    }

    private fun bindComponent(component: FAQComponent) = component.apply {
        binding.componentContainerToolbar.title = title
        viewModelStoreOwner = this@FaqViewFragment
        lifecycleOwner = this@FaqViewFragment.viewLifecycleOwner
        // Registers the component as an observer of the view lifecycle, so it follows this view's
        // lifetime.
        this@FaqViewFragment.viewLifecycleOwner.lifecycle.addObserver(this)
        this@FaqViewFragment.binding.componentContainerLayout.let {
            // Clearing the container first means a new component replaces the old one instead of
            // being stacked under it.
            it.removeAllViews()
            bind(inflateBinding(LayoutInflater.from(it.context), it, true))
            onBound()
        }
    }
}
