/*
 * Turns a carousel content entry into a horizontal row of tappable cards. The view model is
 * resolved lazily by ViewModelResolver under the entry's key, inside the store that the Component
 * base supplies. bind subscribes the layout to the view model's state, and onBound builds a
 * Carousel from the entry and posts it. Each posted state is rendered as a title plus a card list,
 * and a tap on a card goes to the navigator.
 */
package com.belvolio.membershipportal.ui.components.carousel.standard

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.data.contentful.entries.CarouselEntry
import com.belvolio.membershipportal.data.contentful.entries.URLEntry
import com.belvolio.membershipportal.data.contentful.entries.filterVisible
import com.belvolio.membershipportal.databinding.ComponentCarouselBinding
import com.belvolio.membershipportal.databinding.ItemCarouselCardBinding
import com.belvolio.membershipportal.ui.components.carousel.Carousel
import com.belvolio.membershipportal.ui.components.core.ColorUtils2
import com.belvolio.membershipportal.ui.components.core.Component
import com.belvolio.membershipportal.ui.extensions.ItemClickHandler
import com.belvolio.membershipportal.ui.extensions.loadImage
import com.belvolio.membershipportal.ui.navigation.Navigator

class CarouselComponent(val carouselEntry: CarouselEntry) : Component<ComponentCarouselBinding>() {

    /**
     * First access calls viewModelStore on this component, so the host must set
     * viewModelStoreOwner before then or the base class throws.
     */
    val viewModel by lazy(ViewModelResolver(this, carouselEntry.getEntryKey()))

    override fun inflateBinding(
        inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean
    ): ComponentCarouselBinding {
        return ComponentCarouselBinding.inflate(inflater, group, attachToParent)
    }

    override fun bind(binding: ComponentCarouselBinding) {
        viewModel.state.observe(lifecycleOwner) { binding.render(this, it) }
    }

    override fun onBound() {
        viewModel.fillState()
    }

    /**
     * Runs in the view model's scope, so navigator, coreProvider and state are its members. Only
     * cards visible for the user's memberships are kept. The first five become regular cards, and
     * a view-more card follows when more remain.
     */
    private fun CarouselViewModel.fillState() {
        val headerCopy = carouselEntry.headerCopy.orEmpty()
        val headerColor = ColorUtils2.parseColor(carouselEntry.headerCopyColor)

        val visibleCards =
            carouselEntry.cards.filterVisible(coreProvider.getPortalUserData().memberships)

        // Every regular card takes its header colour from the entry's subHeaderColor, not from the
        // card.
        val cards = with(carouselEntry) {
            visibleCards
                .take(5)
                .map {
                    val cardImage = it.featuredImageUrl
                    val cardHeader = it.header.orEmpty()
                    val cardHeaderColor = ColorUtils2.parseColor(carouselEntry.subHeaderColor)
                    // URL entries open in a web view when openWebView is set and in the in-app
                    // browser otherwise, and a null url becomes an empty string. Other entries
                    // link to their content by content type and id.
                    val cardUrl = if (it is URLEntry) {
                        navigator.buildLink(
                            it.url.orEmpty(),
                            if (it.openWebView)
                                Navigator.LinkBehaviour.WEBVIEW
                            else
                                Navigator.LinkBehaviour.INAPP_BROWSER,
                            analyticsTag = it.analyticsTag
                        )
                    } else {
                        navigator.buildContentfulUrl(it.contentType, it.id)
                    }

                    Carousel.Card(cardImage, cardHeader, cardHeaderColor, cardUrl)
                }
        }

        val finalCards = mutableListOf<Carousel.Card>()
        finalCards.addAll(cards)

        // Example: 7 visible cards give 5 regular cards plus this one, for 6 items; exactly 5 give
        // no view-more card. It has no header or image and links to the whole carousel by its id.
        if (visibleCards.size > 5) {
            val cardHeaderColor = ColorUtils2.parseColor(carouselEntry.viewMoreCopyColor)
            val cardUrl =
                navigator.buildContentfulUrl("carousel", carouselEntry.id)
            val backgroundColor =
                ColorUtils2.parseColor(carouselEntry.viewMoreBackgroundColor)
            val card = Carousel.Card(
                headerColor = cardHeaderColor,
                action = cardUrl,
                isViewMore = true,
                backgroundColor = backgroundColor
            )
            finalCards.add(card)
        }

        state.postValue(
            Carousel(
                headerCopy, headerColor, items = finalCards
            )
        )
    }

    companion object {
        /**
         * Runs on every state emission and installs a fresh layout manager and adapter each time
         * instead of updating the existing ones.
         */
        private fun ComponentCarouselBinding.render(component: CarouselComponent, carousel: Carousel) {
            carouselTitle.apply {
                text = carousel.headerCopy
                setTextColor(carousel.headerCopyColor)
            }

            carouselList.apply {
                val items = carousel.items.map { CarouselItem(it) }
                val itemAdapter = ItemAdapter<CarouselItem>().add(items)

                layoutManager = LinearLayoutManager(
                    context, RecyclerView.HORIZONTAL, false
                )

                adapter = FastAdapter.with(itemAdapter).apply {
                    onClickListener = ItemClickHandler(
                        {
                            val card = it.card
                            component.viewModel.navigator.navigate(card.action)
                        },
                        false
                    )
                }
            }
        }
    }

    class CarouselItem(val card: Carousel.Card) :
        AbstractBindingItem<ItemCarouselCardBinding>() {

        /**
         * All instances return the same value, so regular and view-more cards share one view type
         * in the adapter.
         */
        override val type: Int get() = CarouselItem::class.hashCode()

        override fun createBinding(
            inflater: LayoutInflater, parent: ViewGroup?
        ) = ItemCarouselCardBinding.inflate(inflater, parent, false)

        override fun bindView(binding: ItemCarouselCardBinding, payloads: List<Any>) {
            val titleTextView: TextView
            // View-more cards put their label inside the card, and regular cards use the separate
            // title. A null header, as on the view-more card, shows the view_more string.
            if (card.isViewMore) {
                titleTextView = binding.carouselItemTitleInside
            } else {
                titleTextView = binding.carouselItemTitle
            }
            titleTextView.apply {
                text = card.header ?: context.getText(R.string.view_more)
                setTextColor(card.headerColor)
            }

            binding.carouselItemImage.apply {
                // A null background colour passes null, which clears any drawable left from a
                // recycled view. View-more cards then show only their colour, while regular cards
                // load their image.
                setImageDrawable(
                    card.backgroundColor?.let { ColorDrawable(it) }
                )
                if (!card.isViewMore) {
                    loadImage(card.featuredImageUrl.orEmpty())
                }
            }
        }
    }
}
