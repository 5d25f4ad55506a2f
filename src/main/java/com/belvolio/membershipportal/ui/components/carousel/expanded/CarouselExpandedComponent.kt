/*
 * Renders a content-managed carousel entry as a vertical list of tappable cards. onBound turns the
 * entry into a Carousel and posts it to a view model keyed by the entry id. bind observes that
 * view model's state and rebuilds the list for each value it emits. Tapping a card passes its
 * action string to the view model's navigator. The view model is resolved from the Koin root scope
 * only on first access, with the component itself as the store owner.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.belvolio.membershipportal.ui.components.carousel.expanded

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.belvolio.membershipportal.data.contentful.entries.CarouselEntry
import com.belvolio.membershipportal.data.contentful.entries.URLEntry
import com.belvolio.membershipportal.data.contentful.entries.filterVisible
import com.belvolio.membershipportal.databinding.ComponentCarouselExpandedBinding
import com.belvolio.membershipportal.databinding.ItemCarouselCardExpandedBinding
import com.belvolio.membershipportal.ui.components.carousel.Carousel
import com.belvolio.membershipportal.ui.components.core.Component
import com.belvolio.membershipportal.ui.components.core.ColorUtils2
import com.belvolio.membershipportal.ui.extensions.loadImage
import com.belvolio.membershipportal.ui.extensions.onClick
import com.belvolio.membershipportal.ui.navigation.Navigator

import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext

class CarouselExpandedComponent(private val carouselEntry: CarouselEntry) : Component<ViewBinding>() {

    /**
     * Used as the lazy initializer below; keying by entry id gives each carousel its own view
     * model within the owner's store.
     */
    private class CarouselViewModelResolver(private val owner: ViewModelStoreOwner, private val id: String) : () -> CarouselExpandedViewModel {
        override fun invoke(): CarouselExpandedViewModel = resolveViewModel(
            CarouselExpandedViewModel::class,
            owner.viewModelStore,
            id,
            CreationExtras.Empty,
            null,
            GlobalContext.get().scopeRegistry.rootScope,
            null
        )
    }


    private val viewModel by lazy(CarouselViewModelResolver(this, carouselEntry.id))

    fun bind(binding: ComponentCarouselExpandedBinding) {
        // The component is passed along so the click handler can reach the navigator.
        viewModel.state.observe(lifecycleOwner) {
            renderCarousel(binding, this, it)
        }
    }

    override fun onBound() {
        with (viewModel) {
            // A missing header copy becomes empty text rather than null.
            state.postValue(
                Carousel(
                    headerCopy = carouselEntry.headerCopy ?: "",
                    headerCopyColor = ColorUtils2.parseColor(carouselEntry.headerCopyColor),
                    items = carouselEntry.cards.filterVisible(
                        memberships = coreProvider.getPortalUserData().memberships
                    ).map {
                        // backgroundColor and isViewMore keep their defaults, null and false, so
                        // bindView sets no background drawable for these cards.
                        Carousel.Card(
                            featuredImageUrl = it.featuredImageUrl,
                            header = it.header ?: "",
                            headerColor = ColorUtils2.parseColor(carouselEntry.subHeaderColor),
                            action = when (it) {
                                is URLEntry -> {
                                    // URL cards open in a web view when openWebView is true and in
                                    // the in-app browser otherwise; a null url is passed as an
                                    // empty string.
                                    navigator.buildLink(
                                        url = it.url ?: "",
                                        linkBehaviour = if (it.openWebView) Navigator.LinkBehaviour.WEBVIEW else Navigator.LinkBehaviour.INAPP_BROWSER,
                                        analyticsTag = it.analyticsTag
                                    )
                                }
                                else -> { navigator.buildContentfulUrl(contentType = it.contentType, it.id) }
                            }
                        )
                    }
                )
            )
        }
    }

    private fun renderCarousel(binding: ComponentCarouselExpandedBinding, component: CarouselExpandedComponent, carousel: Carousel) = with(binding) {
        // Each render replaces the layout manager and adapter, so no list state carries over
        // between emissions.
        carouselList.layoutManager = LinearLayoutManager(carouselList.context, RecyclerView.VERTICAL, false)

        val items = ItemAdapter<CarouselCardItem>().add(carousel.items.map(::CarouselCardItem))
        carouselList.adapter = FastAdapter.with(items).apply {
            onClick { item: CarouselCardItem ->
                component.viewModel.navigator.navigate(item.card.action)
            }
        }

    }

    class CarouselCardItem(val card: Carousel.Card) : AbstractBindingItem<ItemCarouselCardExpandedBinding>() {
        /**
         * Every card item reports the same type, so all cards share one view type and their views
         * can be recycled for one another.
         */
        override val type: Int
            get() = CarouselCardItem::class.hashCode()

        override fun bindView(binding: ItemCarouselCardExpandedBinding, payloads: List<Any>) = with(binding) {
            carouselItemTitle.text = card.header
            carouselItemTitle.setTextColor(card.headerColor)
            // Passing null clears a drawable left behind by a recycled view; a card with no image
            // URL is loaded with an empty string.
            carouselItemImage.setImageDrawable(card.backgroundColor?.let { ColorDrawable(it) })
            carouselItemImage.loadImage(card.featuredImageUrl ?: "")
        }

        /**
         * Not attached to the parent here, because the RecyclerView attaches item views itself.
         */
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
            ItemCarouselCardExpandedBinding.inflate(inflater, parent, false)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewBinding =
        ComponentCarouselExpandedBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    /**
     * The cast only succeeds for a binding created by inflateBinding above; any other binding type
     * throws ClassCastException.
     */
    override fun bind(binding: ViewBinding) = bind(binding as ComponentCarouselExpandedBinding)
}
