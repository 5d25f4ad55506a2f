/*
 * Turns an embedded rich-text block that holds a content entry into an Android view, but only for
 * supported entry types the user's memberships allow. The a override accepts the node and b casts
 * it and hands it to createView. createView maps the entry by content type id, drops it if the
 * membership check fails, builds the matching component and wires it to the owners passed in. It
 * then inflates, binds and calls onBound in that order. An unsupported type or component throws
 * IllegalStateException, which b turns into a null view.
 */
package com.belvolio.membershipportal.ui.components.page

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.rich.CDARichEmbeddedBlock
import com.contentful.java.cda.rich.CDARichNode
import com.contentful.rich.android.AndroidContext
import com.contentful.rich.android.AndroidProcessor
import com.contentful.rich.android.c
import com.belvolio.membershipportal.data.contentful.entries.CallToActionEntry
import com.belvolio.membershipportal.data.contentful.entries.MembershipSegmented
import com.belvolio.membershipportal.data.contentful.entries.VideoEntry
import com.belvolio.membershipportal.domain.model.PortalUserData
import com.belvolio.membershipportal.ui.components.calltoaction.CallToActionComponent
import com.belvolio.membershipportal.ui.components.core.Component
import com.belvolio.membershipportal.ui.components.video.VideoComponent

class EmbeddedEntryRenderer(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
    private val portalUserData: PortalUserData,
    processor: AndroidProcessor<View>
) : c<View>(processor) {


    /**
     * Accepts only embedded blocks whose data is a CDAEntry, and b's unchecked casts rely on this
     * check having passed.
     */
    override fun a(context: AndroidContext, node: CDARichNode): Boolean {
        return node is CDARichEmbeddedBlock && node.data is CDAEntry
    }

    override fun b(context: AndroidContext, node: CDARichNode): View? {
        val data = (node as CDARichEmbeddedBlock).data as CDAEntry
        return try {
            createView(data, context.b)
        } catch (e: IllegalStateException) {
            null
        }
    }

    fun createView(
        entry: CDAEntry,
        layoutInflater: LayoutInflater
    ): View? {
        // The mapper is chosen by content type id: "video" yields a VideoEntry, "callToAction"
        // yields a CallToActionEntry, and any other id throws.
        val mapped: MembershipSegmented = when (val type = entry.contentType().id()) {
            "video" -> VideoEntry.FACTORY.mapEntry(entry)
            "callToAction" -> CallToActionEntry.PARSER.mapEntry(entry)
            else -> throw IllegalStateException(
                "Unsupported type to parse : $type"
            )
        }

        // When the user's memberships do not satisfy the entry, the result is null and no view is
        // created for the block.
        val segmentedEntry = if (mapped.hasMembership(portalUserData.memberships)) {
            mapped
        } else {
            null
        }

        return segmentedEntry?.let {
            val component: Component<ViewBinding> = when (it) {
                is VideoEntry -> VideoComponent(it)
                is CallToActionEntry -> CallToActionComponent(it)
                else -> throw IllegalStateException(
                    "Unsupported component for type : ${it::class.java.simpleName}"
                )
            }.apply {
                // The owners are assigned before binding so the component has them when bind and
                // onBound run, and the component is then registered to observe the host lifecycle.
                this.viewModelStoreOwner = this@EmbeddedEntryRenderer.viewModelStoreOwner
                this.lifecycleOwner = this@EmbeddedEntryRenderer.lifecycleOwner
                this@EmbeddedEntryRenderer.lifecycleOwner.lifecycle.addObserver(this)
            }
            // The binding is inflated without a parent, and the returned root is attached by
            // whoever renders the document.
            val binding = component.inflateBinding(layoutInflater, null, false)
            component.bind(binding)
            // onBound runs after bind; in PageComponent, bind starts observing the state that
            // onBound then posts.
            component.onBound()
            binding.root
        }
    }
}
