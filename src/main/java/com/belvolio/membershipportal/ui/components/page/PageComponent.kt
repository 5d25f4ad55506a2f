/*
 * Renders a page entry as a component. onBound turns the entry into a Page with parsed colours,
 * posts it to a PageViewModel keyed by the entry id, and logs a screen view. bindPage observes
 * that view model and calls renderPage for every emitted Page. renderPage builds a fresh rich-text
 * processor and places an EmbeddedEntryRenderer at the front of it, so embedded entries become
 * membership-checked components. It then replaces the container's content with the rendered body
 * and applies the background colour.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.belvolio.membershipportal.ui.components.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.viewmodel.CreationExtras
import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.image.ImageOption
import com.contentful.rich.android.AndroidContext
import com.contentful.rich.android.AndroidProcessor
import com.contentful.rich.android.renderer.listdecorator.f
import com.contentful.rich.android.renderer.views.d
import com.contentful.rich.android.renderer.views.e
import com.contentful.rich.android.renderer.views.g
import com.belvolio.membershipportal.data.analytics.AnalyticsTracker
import com.belvolio.membershipportal.data.contentful.entries.PageEntry
import com.belvolio.membershipportal.databinding.ComponentPageBinding
import com.belvolio.membershipportal.domain.model.PortalUserData
import com.belvolio.membershipportal.ui.components.core.Component
import com.belvolio.membershipportal.ui.components.core.parseColor
import com.belvolio.membershipportal.ui.extensions.loadImage
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

class PageComponent(
    private val pageEntry: PageEntry,
    private val portalUserData: PortalUserData
) : Component<ViewBinding>() {

    // One view model per page entry, keyed by the entry id
    private val viewModel: PageViewModel by lazy {
        // The view model is resolved lazily on first use, so viewModelStore must already be set
        // when bindPage or onBound first touches viewModel.
        resolveViewModel(
            PageViewModel::class,
            viewModelStore,
            key = pageEntry.id,
            extras = CreationExtras.Empty,
            scope = GlobalContext.get().scopeRegistry.rootScope
        )
    }
    /**
     * The analytics tracker is resolved lazily from the global Koin container the first time
     * onBound uses it.
     */
    private val analytics: AnalyticsTracker by KoinJavaComponent.inject(AnalyticsTracker::class.java)

    /**
     * The private constructor means the shared instance is the only one, and renderPage passes it
     * to two image-capable renderers.
     */
    class ImageAssetLoader private constructor() : (ImageView, CDAAsset) -> Unit {

        companion object {
            val instance = ImageAssetLoader()
        }

        override fun invoke(view: ImageView, asset: CDAAsset) {
            // The asset URL is requested with the https image option before it is handed to
            // loadImage.
            view.loadImage(asset.urlForImageWith(ImageOption.https()))
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ViewBinding {
        return ComponentPageBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(viewBinding: ViewBinding) {
        // The cast assumes the binding came from inflateBinding, so any other ViewBinding type
        // fails with ClassCastException.
        bindPage(viewBinding as ComponentPageBinding)
    }

    /**
     * The observer is tied to lifecycleOwner, so lifecycleOwner must be set before this call, and
     * rendering stops once that owner is destroyed.
     */
    fun bindPage(binding: ComponentPageBinding) {
        // Each emitted state replaces the rendered view in the container, so posting the same page
        // twice still shows its body once.
        viewModel.state.observe(lifecycleOwner) { page ->
            renderPage(
                binding = binding,
                component = this,
                page = page
            )
        }
    }

    override fun onBound() {
        // postValue delivers asynchronously on the main thread, and each onBound call posts a new
        // Page and logs another screen view.
        viewModel.state.postValue(
            Page(
                id = pageEntry.id,
                header = pageEntry.header,
                contentType = pageEntry.contentType,
                headerColor = parseColor(pageEntry.headerColor),
                backgroundColor = parseColor(pageEntry.backgroundColor),
                copyColor = parseColor(pageEntry.copyColor),
                body = pageEntry.body
            )
        )
        analytics.trackScreen(pageEntry.analyticsTag)
    }

    companion object {
        /**
         * A new processor is built on every emission, so renderers that take page values, such as
         * copyColor, always use the latest Page.
         */
        fun renderPage(binding: ComponentPageBinding, component: PageComponent, page: Page) {
            val richTextContainer = binding.pageRichTextContainer

            val renderer = AndroidProcessor<View>()
            renderer.a(d(renderer))
            renderer.a(g(page.copyColor, renderer))
            renderer.a(com.contentful.rich.android.renderer.views.c(renderer, ImageAssetLoader.Companion.instance))
            renderer.a(com.contentful.rich.android.renderer.views.b(renderer, ImageAssetLoader.Companion.instance))
            renderer.a(e(renderer, com.contentful.rich.android.renderer.listdecorator.a_2()))
            renderer.a(
                e(
                    renderer,
                    com.contentful.rich.android.renderer.listdecorator.e(),
                    f(),
                    com.contentful.rich.android.renderer.listdecorator.d(),
                    com.contentful.rich.android.renderer.listdecorator.c(),
                    com.contentful.rich.android.renderer.listdecorator.c()
                )
            )
            renderer.a(com.contentful.rich.android.renderer.views.f(renderer))
            renderer.a(com.contentful.rich.android.renderer.views.a_2(renderer))

            // A missing viewModelStoreOwner throws IllegalStateException inside the observer, and
            // nothing here catches it.
            val embeddedEntryRenderer = EmbeddedEntryRenderer(
                viewModelStoreOwner = component.viewModelStoreOwner ?: error("Unavailable viewModelStoreOwner"),
                lifecycleOwner = component.lifecycleOwner,
                portalUserData = component.portalUserData,
                processor = renderer
            )

            // Embedded entries are checked before all default renderers
            renderer.a.add(0, com.contentful.rich.core.b.a_2(embeddedEntryRenderer, embeddedEntryRenderer))

            // Clearing first keeps only the latest emission's view, and when the body renders to
            // null the container is left empty.
            richTextContainer.removeAllViews()
            renderer.a(AndroidContext(binding.root.context), page.body)?.let {
                richTextContainer.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }

            // The background colour is applied only to the rich-text container; headerColor and
            // header are not applied in this method.
            richTextContainer.setBackgroundColor(page.backgroundColor)
        }

    }
}
