/*
 * Base fragment for screens built on one shared layout, inflated with the app theme and recoloured
 * from a TeamInfo. onCreateView is final, so every subclass gets the same themed layout, which the
 * viewBinding delegate binds to. Subclasses call configureTeamInfo once the view exists. It
 * colours the toolbar, root background and status bar, and wires toolbar navigation to popping the
 * activity's back stack.
 */
package com.belvolio.membershipportal.ui.screens.singlecomponent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.databinding.FragmentSingleComponentViewBinding
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.extensions.applyStatusBarMode
import com.belvolio.membershipportal.ui.extensions.viewBinding

abstract class SingleComponentFragment : Fragment() {

    /**
     * Only valid between onCreateView and onDestroyView; calling configureTeamInfo outside that window
     * fails.
     */
    val binding by viewBinding(FragmentSingleComponentViewBinding::bind)

    fun configureTeamInfo(info: TeamInfo) {
        binding.componentContainerToolbar.apply {
            setBackgroundColor(info.headerBackgroundColor)
            setTitleTextColor(info.headerTextColor)
            setNavigationOnClickListener(::onNavigationClick)
            // The tint is skipped when the toolbar has no navigation icon.
            navigationIcon?.setTint(info.headerTextColor)
        }
        binding.root.setBackgroundColor(info.backgroundColor)
        // The status bar is changed on the host activity, so the colour affects that whole window,
        // not just this fragment.
        requireActivity().applyStatusBarMode(info.statusBarColor)
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wrapping the inflater's context in Theme_MembershipPortal styles this layout with that
        // theme whatever the host activity's theme is.
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                activity,
                R.style.Theme_MembershipPortal
            )
        )
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return FragmentSingleComponentViewBinding.inflate(themedInflater, container, false)
            .root
    }

    private fun onNavigationClick(view: View) {
        // Pops the top fragment back-stack entry; the safe calls make this a no-op when the
        // fragment has no activity.
        activity?.supportFragmentManager?.popBackStack()
    }
}
