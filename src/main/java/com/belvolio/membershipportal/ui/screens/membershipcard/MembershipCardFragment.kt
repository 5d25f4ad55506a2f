/*
 * Shows one membership card, chosen by the "carousel_id" argument, inside the container given by
 * SingleComponentFragment. onCreate starts the load on the view model's scope: the team info is
 * set, the card is fetched from the repository and posted to card as a MembershipCardComponent,
 * and any failure goes to errorState. onViewCreated observes these results: the team info
 * configures the screen, an error shows the error layout, whose action repeats the same load, and
 * each posted card replaces the container's content. The toolbar also gets a barcode button built
 * from the portal user data.
 */
package com.belvolio.membershipportal.ui.screens.membershipcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.data.exceptions.DataException
import com.belvolio.membershipportal.ui.components.membershipcard.MembershipCardComponent
import com.belvolio.membershipportal.ui.extensions.addBarcodeButton
import com.belvolio.membershipportal.ui.extensions.observeNonNull
import com.belvolio.membershipportal.ui.extensions.setValueThenClear
import com.belvolio.membershipportal.ui.extensions.showError
import com.belvolio.membershipportal.ui.screens.error.ScreenError
import com.belvolio.membershipportal.ui.screens.singlecomponent.SingleComponentFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MembershipCardFragment : SingleComponentFragment() {

    private val viewModel by viewModel<MembershipCardViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.apply {
            // A missing id crashes the fragment in onCreate instead of showing an empty screen.
            val id =
                arguments?.getString("carousel_id")
                    ?: throw IllegalStateException("The membership card id cannot be null")
            // Started in onCreate, before the view exists. card and teamInfo keep their values in
            // LiveData, so the observers added in onViewCreated still receive them.
            viewModelScope.launch {
                try {
                    // If getTeamInfo throws, the card is never fetched and the catch reports the
                    // error.
                    teamInfo.value = coreProvider.getTeamInfo()
                    val component = repository.getMembershipCard(id)
                    card.postValue(MembershipCardComponent(component))
                } catch (e: Exception) {
                    val error: ScreenError =
                        if (e is DataException) ScreenError.NETWORK else ScreenError.GENERIC
                    // DataException becomes NETWORK and any other exception GENERIC.
                    errorState.setValueThenClear(error)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.componentContainerToolbar.setTitle(getString(R.string.my_membership_card_title_label))
        viewModel.teamInfo.observe(viewLifecycleOwner, ::configureTeamInfo)

        viewModel.errorState.observeNonNull(viewLifecycleOwner) { errorType ->
            binding.layoutError.showError(errorType) {
                viewModel.apply {
                    // Repeats the id check and load sequence from onCreate, so each use of the
                    // error action reloads the team info as well as the card.
                    val cardId =
                        arguments?.getString("carousel_id")
                            ?: throw IllegalStateException("The membership card id cannot be null")
                    viewModelScope.launch {
                        try {
                            teamInfo.value = coreProvider.getTeamInfo()
                            val benefits = repository.getMembershipCard(cardId)
                            card.postValue(MembershipCardComponent(benefits))
                        } catch (e: Exception) {
                            val error: ScreenError =
                                if (e is DataException) ScreenError.NETWORK else ScreenError.GENERIC
                            errorState.setValueThenClear(error)
                        }
                    }
                }
            }
        }

        viewModel.card.observe(viewLifecycleOwner) { component ->
            // Ties the component to this screen's lifecycle, then inflates it into the container
            val lifecycleOwner = viewLifecycleOwner
            // The component gets the fragment as its view model store owner but the view lifecycle
            // as its lifecycle owner.
            component.viewModelStoreOwner = this
            component.lifecycleOwner = lifecycleOwner
            // Each posted card adds its component as an observer of this view's lifecycle.
            lifecycleOwner.lifecycle.addObserver(component)
            val container = binding.componentContainerLayout
            // If the container is not a ViewGroup, the posted card is never shown.
            if (container is ViewGroup) {
                // Clears the previously inflated card so that a repost after a retry does not
                // stack views.
                container.removeAllViews()
                // The card is inflated and attached to the container, then bound, then onBound is
                // called, in that order.
                val componentBinding =
                    component.inflateBinding(LayoutInflater.from(container.context), container, true)
                component.bind(componentBinding)
                component.onBound()
            }
        }

        // Runs on every view creation, reading the current portal user data each time.
        binding.componentContainerToolbar.addBarcodeButton(viewModel.coreProvider.getPortalUserData())
    }
}
