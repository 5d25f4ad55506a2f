/*
 * Shows one discount code in a single-component screen. onCreate reads the id argument and asks
 * the view model to load it. onViewCreated wires the view model's LiveData to the error layout,
 * the component container, the toolbar title and the team info. Loading starts before the view
 * exists, and each loaded component replaces whatever the container held.
 */
package com.belvolio.membershipportal.ui.screens.discountcodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvolio.membershipportal.ui.components.discountcodes.DiscountCodeComponent
import com.belvolio.membershipportal.ui.extensions.addBarcodeButton
import com.belvolio.membershipportal.ui.extensions.observeNonNull
import com.belvolio.membershipportal.ui.extensions.showError
import com.belvolio.membershipportal.ui.screens.singlecomponent.SingleComponentFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscountCodeFragment : SingleComponentFragment() {
    private val discountCodeViewModel: DiscountCodeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onViewCreated runs it once per fragment instance, not again
        // when only the view is recreated.
        initContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeTeamInfoData()

        // The retry action calls initContent again, which reloads the same id from the arguments.
        discountCodeViewModel.errorLiveData.observeNonNull(viewLifecycleOwner) { error ->
            binding.layoutError.showError(error) { initContent() }
        }

        discountCodeViewModel.componentsLiveData.observe(viewLifecycleOwner) { bindComponent(it) }

        discountCodeViewModel.headerLiveData.observe(viewLifecycleOwner) { setToolbarTitle(it) }

        binding.componentContainerToolbar.addBarcodeButton(
            discountCodeViewModel.coreProvider.getPortalUserData()
        )
    }

    private fun initContent() {
        // A missing argument throws instead of loading nothing, so this screen must always be
        // opened with this key set.
        val discountCodeId = arguments?.getString("discountCode_id")
            ?: throw IllegalStateException("The discountCode id cannot be null")
        discountCodeViewModel.loadDiscountCode(discountCodeId)
    }

    private fun observeTeamInfoData() {
        discountCodeViewModel.teamInfoLiveData.observe(viewLifecycleOwner, ::configureTeamInfo)
    }

    private fun bindComponent(component: DiscountCodeComponent) {
        // The component gets this fragment as its ViewModel store owner and the view's lifecycle,
        // and observes that lifecycle from here on.
        component.viewModelStoreOwner = this
        component.lifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycle.addObserver(component)

        with(binding.componentContainerLayout as ViewGroup) {
            // Clearing first keeps a reload from stacking a second component under the first.
            removeAllViews()
            fun inflater() = LayoutInflater.from(context)
            // Passing true attaches the inflated layout to this container, so bind receives a
            // binding that is already in the view tree.
            component.bind(component.inflateBinding(inflater(), this, true))
            component.onBound()
        }
    }

    private fun setToolbarTitle(title: String) {
        binding.componentContainerToolbar.title = title
    }
}
