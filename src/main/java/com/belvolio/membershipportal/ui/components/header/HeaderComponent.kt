/*
 * Builds the portal header from a MembershipHeaderEntry. onBound asks HeaderViewModel to load the
 * header. The view model posts a Header to its state, and the observer set up in bind paints the
 * hero image, greeting, name, two call-to-action buttons and the upcoming-games strip. Taps on
 * either button pass the action strings to the view model's navigator. The tickets button also
 * records an analytics click.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.belvolio.membershipportal.ui.components.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.data.analytics.AnalyticsTracker
import com.belvolio.membershipportal.data.contentful.entries.MembershipHeaderEntry
import com.belvolio.membershipportal.databinding.ComponentPortalHeaderBinding
import com.belvolio.membershipportal.ui.components.core.Component
import com.belvolio.membershipportal.ui.extensions.loadImage
import com.belvolio.membershipportal.ui.extensions.toColorStateList
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

class HeaderComponent(
    val headerEntry: MembershipHeaderEntry
): Component<ViewBinding>() {

    /**
     * Resolved from Koin only on first use, which happens on a tickets-button tap.
     */
    val analyticsLazy: Lazy<AnalyticsTracker> = KoinJavaComponent.inject(AnalyticsTracker::class.java)

    // View model from this component's store, keyed by the header entry id
    val viewModelLazy: Lazy<HeaderViewModel> = lazy {
        resolveViewModel(
            HeaderViewModel::class,
            viewModelStore,
            key = headerEntry.id,
            extras = CreationExtras.Empty,
            scope = GlobalContext.get().scopeRegistry.rootScope
        )
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ViewBinding = ComponentPortalHeaderBinding.inflate(layoutInflater, parent, attachToParent)

    /**
     * The cast fails if the binding was not created by inflateBinding above.
     */
    override fun bind(viewBinding: ViewBinding) {
        bindView(viewBinding as ComponentPortalHeaderBinding);
    }

    /**
     * Loading runs after binding, and the result arrives later through state, so the observer in
     * bindView paints the views.
     */
    override fun onBound() {
        viewModelLazy.value.loadHeader(headerEntry)
    }

    fun bindView(binding: ComponentPortalHeaderBinding) {
        // Every new Header rebinds all views and replaces both click listeners with ones holding
        // that Header.
        viewModelLazy.value.state.observe(lifecycleOwner) { header ->
            bindHeader(binding, this@HeaderComponent, header)
        }
    }

    /**
     * headerComponent is always this component, passed from bindView, so the click handlers reach
     * its view model and tracker.
     */
    private fun bindHeader(
        componentBinding: ComponentPortalHeaderBinding,
        headerComponent: HeaderComponent,
        header: Header
    ) {
        componentBinding.headerHeroImage.loadImage(header.heroImageUrl)

        componentBinding.headerUserNameLabel.run {
            text = header.userName
            // The name uses the greeting colour, not a colour of its own.
            setTextColor(header.greetingCopyColor)
        }

        componentBinding.headerGreetingLabel.run {
            // Maps the enum to a localised string resource, for example AFTERNOON becomes
            // good_afternoon_label.
            text = context.getString(
                when(header.greeting) {
                    Header.Greeting.MORNING -> R.string.good_morning_label
                    Header.Greeting.AFTERNOON -> R.string.good_afternoon_label
                    Header.Greeting.EVENING -> R.string.good_evening_label
                }
            )
            setTextColor(header.greetingCopyColor)
        }

        componentBinding.headerTopRightCornerButton.run {
            text = header.cardCTACopy
            setTextColor(header.cardCTACopyColor)
            // The outline uses the copy colour, so the border matches the text.
            strokeColor = header.cardCTACopyColor.toColorStateList()
            setBackgroundColor(header.cardCTABackgroundColor)
            setOnClickListener { onCardCtaClicked(header, headerComponent, it) }
        }

        componentBinding.headerActionButton.run {
            text = header.ticketCTACopy
            setTextColor(header.ticketCTACopyColor)
            // The icon is tinted with the copy colour so it matches the label.
            iconTint = header.ticketCTACopyColor.toColorStateList()
            setBackgroundColor(header.ticketCTABackgroundColor)
            setOnClickListener { onManageTicketsClicked(header, headerComponent, it) }
        }

        componentBinding.headerUpcomingGamesBackground.run {
           setBackgroundColor(header.nextGameBackgroundColor)
        }

        componentBinding.headerUpcomingGamesLabel.run {
            setTextColor(header.nextGameCopyColor)
        }
    }

    private fun onCardCtaClicked(header: Header, headerComponent: HeaderComponent, view: View) {
        // If the entry had no card benefits, cardCTAAction is null and the tap does nothing.
        header.cardCTAAction?.let { headerComponent.viewModelLazy.value.navigator.navigate(it) }
    }

    private fun onManageTicketsClicked(header: Header, headerComponent: HeaderComponent, view: View) {
        // The view model never sets ticketCTAAction to null and uses an empty string when no deep
        // link exists, so navigate runs on every tap. The click is tracked whether or not
        // navigation happens.
        header.ticketCTAAction?.let { headerComponent.viewModelLazy.value.navigator.navigate(it) }
        headerComponent.analyticsLazy.value.trackClick("Manage My Tickets")
    }
}
