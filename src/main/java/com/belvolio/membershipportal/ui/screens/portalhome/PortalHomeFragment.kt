/*
 * Shows the membership portal home screen: a themed layout whose list shows the components
 * produced by PortalHomeViewModel, and whose toolbar, background and status bar are styled from
 * the team info. onViewCreated sets up the list and toolbar, then subscribes to three LiveData
 * values on the view lifecycle, so the observers are dropped when the view is destroyed. An error
 * shows a panel whose retry calls loadPortal again, and each new component list replaces the
 * adapter contents.
 */
package com.belvolio.membershipportal.ui.screens.portalhome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.databinding.FragmentMembershipPortalBinding
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.extensions.DrawableBackgroundTarget
import com.belvolio.membershipportal.ui.extensions.addBarcodeButton
import com.belvolio.membershipportal.ui.extensions.applyStatusBarMode
import com.belvolio.membershipportal.ui.extensions.observeNonNull
import com.belvolio.membershipportal.ui.extensions.showError
import com.belvolio.membershipportal.ui.extensions.viewBinding
import com.belvolio.membershipportal.ui.screens.portalhome.items.ComponentBindingItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class PortalHomeFragment : Fragment() {
    private val viewModel by viewModel<PortalHomeViewModel>()
    private val binding by viewBinding(FragmentMembershipPortalBinding::bind)
    /**
     * Holds the list rows. FastAdapter wraps it in onViewCreated, and each components emission
     * replaces its contents as a whole.
     */
    private val adapter = ItemAdapter<ComponentBindingItem<*>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through an inflater cloned with this wrapper makes the layout resolve theme
        // attributes from Theme_MembershipPortal instead of from the host activity's theme.
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.Theme_MembershipPortal)
        val membershipPortalInflater = inflater.cloneInContext(contextThemeWrapper)
        return membershipPortalInflater.inflate(R.layout.fragment_membership_portal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            portalMainList.adapter = FastAdapter.with(adapter)
            portalMainList.layoutManager = LinearLayoutManager(requireContext())
            binding.portalToolbar.addBarcodeButton(viewModel.coreProvider.getPortalUserData())
        }
        viewModel.teamInfo.observe(viewLifecycleOwner) { onTeamInfoChanged(it) }

        viewModel.screenError.observeNonNull(viewLifecycleOwner) { error ->
            binding.layoutError.showError(error) { viewModel.loadPortal() }
        }

        // The view model starts with an empty list, so this observer first runs with no rows and
        // fills the list only after a successful load.
        viewModel.components.observe(viewLifecycleOwner) { components ->
            components.forEach { component ->
                component.viewModelStoreOwner = this@PortalHomeFragment
                component.lifecycleOwner = viewLifecycleOwner
                viewLifecycleOwner.lifecycle.addObserver(component)
            }
            // set replaces every existing row, so components from an earlier emission are not
            // kept.
            adapter.set(components.map { component -> ComponentBindingItem(component) })
        }
    }

    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Runs on every teamInfo emission. It sets the toolbar colours and title, tints the navigation
     * icon with the header text colour, loads the background image into the root view and sets the
     * status bar mode. A missing title or image URL arrives here as an empty string.
     */
    private fun onTeamInfoChanged(teamInfo: TeamInfo) {
        binding.portalToolbar.apply {
            setBackgroundColor(teamInfo.headerBackgroundColor)
            setTitleTextColor(teamInfo.headerTextColor)
            setNavigationOnClickListener(::onNavigationClick)
            title = teamInfo.portalName
            navigationIcon?.setTint(teamInfo.headerTextColor)
        }
        binding.root.apply {
            setBackgroundColor(teamInfo.backgroundColor)
            Glide.with(this)
                .load(teamInfo.backgroundImageUrl)
                .into(DrawableBackgroundTarget(this))
        }
        requireActivity().applyStatusBarMode(teamInfo.statusBarColor)
    }
}
