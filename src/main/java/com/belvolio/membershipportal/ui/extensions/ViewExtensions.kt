/*
 * Fragment and adapter helpers. viewBinding makes a binding property from a factory, and onClick
 * installs a click handler that passes the tapped item.
 */
package com.belvolio.membershipportal.ui.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingProperty(this, viewBindingFactory)

/** Calls action with the tapped item; the click is not consumed. */
fun <Item : GenericItem> FastAdapter<Item>.onClick(action: (Item) -> Unit) {
    // The false passed to ItemClickHandler leaves the click unconsumed.
    onClickListener = ItemClickHandler(action, false)
}
