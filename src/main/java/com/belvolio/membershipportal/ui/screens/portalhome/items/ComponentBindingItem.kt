/*
 * Wraps a Component as a FastAdapter list item: the adapter calls createBinding to inflate the
 * component's view binding, then bindView each time that binding is shown, and the component's
 * class supplies the item's view type.
 */
package com.belvolio.membershipportal.ui.screens.portalhome.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.belvolio.membershipportal.ui.components.core.Component

class ComponentBindingItem<Binding : ViewBinding>(
    val component: Component<Binding>,
) : AbstractBindingItem<Binding>() {
    override fun bindView(
        binding: Binding,
        payloads: List<Any>,
    ) {
        // bind fills the views before onBound runs; payloads are ignored, so partial updates
        // rebind the whole component.
        component.bind(binding)
        component.onBound()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): Binding {
        // attachToParent is false because the RecyclerView attaches item views itself.
        return component.inflateBinding(inflater, parent, false)
    }

    /**
     * Components of the same class give the same hash, so they share a view type and recycled
     * bindings are reused across them.
     */
    override val type: Int
        get() = component::class.hashCode()
}
