/*
 * Shows an expanded carousel whose id comes from the "carousel_id" fragment argument. onCreate
 * starts the load before the view exists, and onViewCreated then observes the view model's title,
 * team info, error and carousel LiveData. LiveData hands its latest value to an observer when it
 * starts, so a result that lands before the view is ready still reaches it. The carousel component
 * is inflated into the container layout, and an error offers a retry that reloads the same id.
 */
package com.belvolio.membershipportal.ui.screens.carouselexpanded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvolio.membershipportal.ui.components.carousel.expanded.CarouselExpandedComponent
import com.belvolio.membershipportal.ui.extensions.addBarcodeButton
import com.belvolio.membershipportal.ui.extensions.observeNonNull
import com.belvolio.membershipportal.ui.extensions.showError
import com.belvolio.membershipportal.ui.screens.singlecomponent.SingleComponentFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CarouselExpandedFragment : SingleComponentFragment() {

    private val viewModel: CarouselExpandedViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // error() throws IllegalStateException when the argument is absent, so the screen cannot
        // start without a carousel id.
        viewModel.loadCarousel(arguments?.getString("carousel_id") ?: error("The carousel id cannot be null"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            titleLiveData.observe(viewLifecycleOwner) {
                setToolbarTitle(it)
            }
            teamInfoLiveData.observe(viewLifecycleOwner, ::configureTeamInfo)
            screenErrorLiveData.observeNonNull(viewLifecycleOwner) { error ->
                binding.layoutError.showError(error) {
                    // Retry repeats the onCreate load with the same argument lookup and the same
                    // failure when it is missing.
                    viewModel.loadCarousel(arguments?.getString("carousel_id") ?: error("The carousel id cannot be null"))
                }
            }
            carouselLiveData.observe(viewLifecycleOwner) {
                bindComponent(it)
            }
            binding.componentContainerToolbar.addBarcodeButton(viewModel.coreProvider.getPortalUserData())
        }
    }

    companion object {

        /**
         * Makes the fragment the component's ViewModelStoreOwner and registers the component on
         * the view lifecycle. It clears the container so only the newest carousel stays, then
         * inflates and attaches, binds, and calls onBound in that order. Nothing is shown if the
         * container is not a ViewGroup.
         */
        private fun CarouselExpandedFragment.bindComponent(component: CarouselExpandedComponent) {
            val lifecycleOwner = viewLifecycleOwner
            with(component) {
                viewModelStoreOwner = this@bindComponent
                this.lifecycleOwner = lifecycleOwner
                lifecycleOwner.lifecycle.addObserver(this)
            }
            binding.componentContainerLayout.run {
                if (this is ViewGroup) {
                    removeAllViews()
                    val inflater = LayoutInflater.from(context)
                    val componentBinding = component.inflateBinding(inflater, this, true)
                    component.bind(componentBinding)
                    component.onBound()
                }
            }
        }

        private fun CarouselExpandedFragment.setToolbarTitle(title: String?) {
            binding.componentContainerToolbar.title = title
        }
    }
}
