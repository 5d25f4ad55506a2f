/*
 * Shows a membership benefits panel: a list of benefits above a swipeable pager of reward cards,
 * styled from a content entry. setUpViews wires the adapters, click hooks and page callback, then
 * observes two LiveData values on a view model keyed by the entry id. onBound fills those values
 * from the entry and the portal user data, and the observers push them into the views. Card data
 * is loaded on page selection, on a tap of the error icon, and once for the first card after
 * onBound.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.belvolio.membershipportal.ui.components.membershipcard

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.BindingViewHolder
import com.belvolio.membershipportal.data.analytics.AnalyticsTracker
import com.belvolio.membershipportal.data.contentful.entries.MembershipCardBenefitsEntry
import com.belvolio.membershipportal.data.contentful.entries.filterVisible
import com.belvolio.membershipportal.data.contentful.entries.linkUrl
import com.belvolio.membershipportal.databinding.ComponentMembershipCardBinding
import com.belvolio.membershipportal.databinding.ItemMemberCardBinding
import com.belvolio.membershipportal.ui.components.core.Component
import com.belvolio.membershipportal.ui.components.core.parseColor
import com.belvolio.membershipportal.ui.components.membershipcard.models.MemberBenefit
import com.belvolio.membershipportal.ui.components.membershipcard.models.MembershipBenefitStyle
import com.belvolio.membershipportal.ui.components.membershipcard.models.MembershipBenefitsState
import com.belvolio.membershipportal.ui.components.membershipcard.models.MembershipCardBackStyle
import com.belvolio.membershipportal.ui.components.membershipcard.models.MembershipCardFrontStyle
import com.belvolio.membershipportal.ui.components.membershipcard.models.RewardCardView
import com.belvolio.membershipportal.ui.extensions.BindingClickEventHook
import com.belvolio.membershipportal.ui.extensions.ItemClickHandler
import com.belvolio.membershipportal.ui.extensions.copyToClipboard
import com.belvolio.membershipportal.ui.extensions.dpToPx
import com.belvolio.membershipportal.ui.extensions.loadImage
import com.belvolio.membershipportal.ui.extensions.toColorStateList
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

/**
 * The constructor entry is the only source of styling, benefits and card artwork; nothing here
 * changes it after construction.
 */
class MembershipCardComponent(
    membershipCardBenefitsEntry: MembershipCardBenefitsEntry
) : Component<ViewBinding>() {
    private val entry = membershipCardBenefitsEntry

    // The view model is keyed by the entry id, read once at construction
    private val viewModel by entry.id.let { key ->
        lazy {
            // The view model is resolved against this component's viewModelStore with Koin's root
            // scope, so components built from the same entry id share one view model instance
            // within that store.
            resolveViewModel(
                MembershipCardViewModel::class,
                viewModelStore,
                key,
                CreationExtras.Empty,
                null,
                GlobalContext.get().scopeRegistry.rootScope,
                null
            )
        }
    }

    private val analytics by KoinJavaComponent.inject<AnalyticsTracker>(AnalyticsTracker::class.java)

    /**
     * The two item adapters are kept as fields so updateState and updateCards can replace their
     * contents without touching the RecyclerView or ViewPager2.
     */
    private val benefitsAdapter = ItemAdapter<MemberBenefitItem>()
    private val cardsAdapter = ItemAdapter<MemberCardItem>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ViewBinding = ComponentMembershipCardBinding.inflate(inflater, parent, attachToParent)

    override fun bind(binding: ViewBinding) = setUpViews(binding as ComponentMembershipCardBinding)

    private fun setUpViews(binding: ComponentMembershipCardBinding) {
        binding.membershipCardRvBenefits.apply {
            FastAdapter.with(benefitsAdapter).also {
                // A tap on a benefit row passes that benefit's buttonLink to the view model's
                // navigator. The link is an empty string when the entry had no link.
                it.onClickListener = ItemClickHandler<MemberBenefitItem>({ benefit ->
                    viewModel.navigator.navigate(benefit.item.buttonLink)
                }, false)
                adapter = it
            }
            layoutManager = LinearLayoutManager(context)
        }

        binding.membershipVpCards.apply {
            // Three click hooks are chained onto one FastAdapter: error icon, barcode background
            // and the whole card. Each selector below picks the view it attaches to.
            FastAdapter.with(cardsAdapter).addEventHook(
                BindingClickEventHook(
                    viewProvider = ErrorIconSelector,
                    onClickAction = { _, _, _, item ->
                        viewModel.viewModelScope.launch {
                            // Tapping the error icon retries loading that card in the view model's
                            // coroutine scope.
                            viewModel.loadRewardCard(item.rewardCard)
                        }
                    }
                )
            ).addEventHook(
                BindingClickEventHook(
                    viewProvider = BarcodeBackgroundSelector,
                    onClickAction = { _, _, _, item ->
                        context.copyToClipboard(
                            "Barcode for the card #" + item.rewardCard.accountId,
                            item.rewardCard.barcode
                        )
                        analytics.trackClick("Copy Barcode")
                    }
                )
            ).addEventHook(
                BindingClickEventHook(
                    viewProvider = ItemViewSelector,
                    onClickAction = { binding: View, _, _, item: MemberCardItem ->
                        if (item.rewardCard.state == RewardCardView.RewardCardState.LOADED) {
                            // The clicked root view is re-bound to reach the card's front and back
                            // layouts. This branch only runs for cards whose state is LOADED.
                            val itemBinding = ItemMemberCardBinding.bind(binding)

                            if (!item.flipped) {
                                // The currently hidden layout is passed first and the visible one
                                // second. For example, if the front is showing, flipCard receives
                                // (back, front).
                                val (front, back) = if (itemBinding.membershipCardClFront.isVisible)
                                    itemBinding.membershipCardClBack to itemBinding.membershipCardClFront
                                else
                                    itemBinding.membershipCardClFront to itemBinding.membershipCardClBack

                                // The flip is skipped when the item already reports flipped, but
                                // the click is still tracked below.
                                item.flipCard(front, back)
                            }

                            analytics.trackClick("Card Flip")
                        }
                    }
                )
            ).also { adapter = it }

            // Each time a page becomes selected, the card at that position is loaded. Swiping back
            // to a page therefore triggers another load request.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    cardsAdapter.getAdapterItem(position).rewardCard.let {
                        viewModel.viewModelScope.launch {
                            viewModel.loadRewardCard(it)
                        }
                    }
                }
            })

            // Three pages are kept offscreen on each side, and pages are separated by a 12 dp
            // margin converted to pixels.
            offscreenPageLimit = 3
            setPageTransformer(MarginPageTransformer(context.dpToPx(12).toInt()))

            // Tabs serve as plain page indicators, nothing to configure
            TabLayoutMediator(
                binding.membershipCardTlCards,
                this,
                TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
            ).attach()
        }

        // The observers are tied to lifecycleOwner. Each emission re-styles the views and resets
        // the benefit list; a null card list becomes an empty pager.
        viewModel.cardState.observe(lifecycleOwner) {
            updateState(binding, it)
        }

        viewModel.rewardCards.observe(lifecycleOwner) {
            updateCards(it.orEmpty())
        }
    }

    /**
     * Applies one state snapshot: background image and tints first, then the benefit rows, then
     * the coming-soon switch.
     */
    private fun updateState(
        binding: ComponentMembershipCardBinding,
        state: MembershipBenefitsState
    ) {
        val style = state.benefitStyle

        with(binding) {
            membershipCardIvBackground.loadImage(style.backgroundImageUrl)
            membershipCardBgBottom.backgroundTintList = style.cardBottomColor.toColorStateList()
            membershipVpCardsBackground.backgroundTintList = style.cardBottomColor.toColorStateList()
            membershipCardTvTitle.setTextColor(style.cardBenefitsColor)
            membershipCardTlCards.tabSelectedIndicator.setTintList(style.cardBenefitsColor.toColorStateList())
        }

        // The benefit list is replaced wholesale. Each row carries the icon, card and copy colors
        // taken from the same style.
        benefitsAdapter.set(
            state.membershipBenefits.map {
                MemberBenefitItem(it, style.iconColor, style.benefitCardColor, style.benefitCopyColor)
            }
        )

        // When cards are hidden, the pager and tabs are removed and the coming-soon image is
        // loaded in their place.
        if (!state.showCards) {
            binding.membershipVpCards.isVisible = false
            binding.membershipCardTlCards.visibility = View.GONE
            binding.membershipIvComingSoon.loadImage(state.benefitStyle.cardComingSoonImageUrl)
        }

        // A screen view is reported on every cardState emission, not just once per binding.
        analytics.trackScreen("Membership Credits")
    }

    /**
     * Each RewardCardView is wrapped in a new MemberCardItem, so any per-item state such as
     * flipped starts fresh on every update.
     */
    private fun updateCards(cards: List<RewardCardView>) = cardsAdapter.set(cards.map(::MemberCardItem))

    /**
     * Builds both LiveData values from the entry, writing cardState before rewardCards, then
     * starts loading the first card.
     */
    override fun onBound() {
        viewModel.apply {
            // Cards are shown unless the entry asks for the coming-soon image. Missing image URLs
            // become empty strings before loading.
            cardState.value = MembershipBenefitsState(
                showCards = !entry.useComingSoonImage,
                benefitStyle = MembershipBenefitStyle(
                    backgroundImageUrl = entry.backgroundImageUrl.orEmpty(),
                    cardComingSoonImageUrl = entry.cardComingSoonImageUrl.orEmpty(),

                    cardTopColor = entry.cardTopColor.parseColor(),
                    cardBottomColor = entry.cardBottomColor.parseColor(),
                    availableCreditCopyColor = entry.availableCreditCopyColor.parseColor(),
                    creditCopyColor = entry.creditCopyColor.parseColor(),
                    cardBenefitsColor = entry.cardBenefitsColor.parseColor(),
                    iconColor = entry.iconColor.parseColor(),
                    benefitCardColor = entry.benefitCardColor.parseColor(),
                    benefitCopyColor = entry.benefitCopyColor.parseColor(),
                ),
                membershipBenefits = entry.memberBenefits.filterVisible(
                    memberships = coreProvider.getPortalUserData().memberships
                ).map {
                    // Only benefits passing filterVisible for the user's memberships are kept. A
                    // missing buttonLink becomes an empty string rather than null.
                    MemberBenefit(
                        id = it.id,
                        header = it.header,
                        iconUrl = it.iconUrl,
                        buttonLink = it.buttonLink?.let { it.linkUrl(navigator) } ?: "",
                    )
                }
            )

            // One front style and one back style are built from the entry and shared by every
            // card. Unlike the other colors, accountIdCopyColor passes Color.WHITE to parseColor.
            rewardCards.value = MembershipCardFrontStyle(
                backgroundUrl = entry.rewardCardFront?.backgroundImageUrl.orEmpty(),
                logoUrl = entry.rewardCardFront?.teamLogoImageUrl.orEmpty(),
                rewardBalanceImageUrl = entry.rewardCardFront?.rewardTextImageUrl.orEmpty(),
                membershipLabelUrl = entry.rewardCardFront?.membershipLabelImageUrl.orEmpty(),
                errorIconUrl = entry.rewardCardFront?.clickToReloadImageUrl.orEmpty(),
                accentColor = entry.rewardCardFront?.availableCreditColor.parseColor(),
                tintColor = entry.rewardCardFront?.shadowColor.parseColor(),
                textColor = entry.rewardCardFront?.accountIdCopyColor.parseColor(Color.WHITE),
            ).let { front ->
                MembershipCardBackStyle(
                    backgroundUrl = entry.rewardCardBack?.backgroundImageUrl.orEmpty(),
                ).let { back ->
                    coreProvider.getPortalUserData().let { user ->
                        user.accountIds.map { id ->
                            RewardCardView(
                                id,
                                "0000000000000000",
                                null,
                                front,
                                back,
                                RewardCardView.RewardCardState.IDLE
                            )
                        }
                    }
                }
            }

            // After the card list is set, only the first card is loaded eagerly. An empty account
            // list means nothing is loaded here.
            viewModel.rewardCards.value?.firstOrNull()?.let {
                viewModel.run {
                    viewModelScope.launch {
                        loadRewardCard(it)
                    }
                }
            }
        }
    }

    /**
     * Attaches the card-flip hook to the whole item view of every holder.
     */
    private object ItemViewSelector : (BindingViewHolder<*>) -> View {
        override fun invoke(holder: BindingViewHolder<*>): View = holder.itemView
    }

    /**
     * The safe cast yields null for holders not bound to ItemMemberCardBinding, so the
     * copy-barcode hook only applies to card items.
     */
    private object BarcodeBackgroundSelector : (BindingViewHolder<*>) -> View? {
        override fun invoke(holder: BindingViewHolder<*>): View? =
            (holder.binding as? ItemMemberCardBinding)?.membershipCardIvBarcodeBackground
    }

    /**
     * Returns the card's error icon for card holders, or null otherwise, and feeds the
     * reload-on-tap hook.
     */
    private object ErrorIconSelector : (BindingViewHolder<*>) -> View? {
        override fun invoke(holder: BindingViewHolder<*>): View? =
            (holder.binding as? ItemMemberCardBinding)?.membershipCardIvError
    }
}
