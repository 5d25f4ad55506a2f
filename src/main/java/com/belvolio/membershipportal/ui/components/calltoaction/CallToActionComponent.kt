/*
 * Turns a call-to-action entry into a button with text, colours, alignment and width. onBound
 * builds a CallToAction from the entry and writes it into the view model's state. bind observes
 * that state with lifecycleOwner and renders each value onto the binding. The view model comes
 * from the root Koin scope, and the file-level opt-in permits reaching it through the internal
 * scopeRegistry. A click navigates through the view model's navigator to the link URL held in the
 * rendered state.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.belvolio.membershipportal.ui.components.calltoaction

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.belvolio.membershipportal.data.contentful.entries.CallToActionEntry
import com.belvolio.membershipportal.data.contentful.entries.linkUrl
import com.belvolio.membershipportal.databinding.ComponentCallToActionBinding
import com.belvolio.membershipportal.ui.components.core.Component
import com.belvolio.membershipportal.ui.components.core.parseColor
import com.belvolio.membershipportal.ui.extensions.toColorStateList
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext

class CallToActionComponent(private val entry: CallToActionEntry) : Component<ViewBinding>() {

    // View model resolved from the root Koin scope, keyed by the entry id
    private val viewModel: CallToActionViewModel by lazy {
        resolveViewModel(
            CallToActionViewModel::class,
            viewModelStore,
            entry.id,
            CreationExtras.Empty,
            scope = GlobalContext.get().scopeRegistry.rootScope
        )
    }

    fun bind(binding: ComponentCallToActionBinding) {
        viewModel.state.observe(lifecycleOwner) { state -> binding.render(state) }
    }

    /**
     * The base-class bind casts without checking, so a binding not created by inflateBinding
     * throws ClassCastException.
     */
    override fun bind(binding: ViewBinding) = bind(binding as ComponentCallToActionBinding)

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ViewBinding = ComponentCallToActionBinding.inflate(inflater, parent, attachToParent)

    override fun onBound() = with(viewModel) {
        // The link is resolved with the view model's navigator at bind time; with no link, linkUrl
        // is an empty string.
        state.value = CallToAction(
            header = entry.header,
            subHeader = entry.subHeader,
            textAlignment = entry.textAlignment,
            buttonType = entry.buttonType,
            textColor = entry.textColor.parseColor(),
            backgroundColor = entry.backgroundColor.parseColor(),
            linkUrl = entry.link?.let { link -> link.linkUrl(navigator) } ?: ""
        )
    }

    private fun ComponentCallToActionBinding.render(state: CallToAction) {
        ctaButtonBackGround.run {

            backgroundTintList = state.backgroundColor.toColorStateList()

            // A null alignment leaves the view's current gravity unchanged.
            when (state.textAlignment) {
                CallToActionEntry.TextAlignment.CENTRE -> gravity = Gravity.CENTER
                CallToActionEntry.TextAlignment.RIGHT -> gravity = Gravity.END
                CallToActionEntry.TextAlignment.LEFT -> gravity = Gravity.START
                else -> {
                }
            }

            // This changes the existing LayoutParams in place; a null button type keeps the
            // current width.
            layoutParams.width = when (state.buttonType) {
                CallToActionEntry.ButtonType.PRIMARY -> ViewGroup.LayoutParams.MATCH_PARENT
                CallToActionEntry.ButtonType.SECONDARY -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> layoutParams.width
            }
            // The listener is replaced on every render, so a click always uses the link from the
            // latest state.
            setOnClickListener { onButtonClick(state.linkUrl) }
            invalidate()
        }

        ctaPrimaryText.run {
            val header = state.header
            // A null header hides the text view; a non-null header sets both the text and its
            // colour.
            if (header == null) {
                visibility = View.GONE
            } else {
                text = header
                setTextColor(state.textColor)
            }
        }

        ctaSecondaryText.run {
            val subHeader = state.subHeader
            // The sub-header follows the same rule as the header and uses the same text colour.
            if (subHeader == null) {
                visibility = View.GONE
            } else {
                text = subHeader
                setTextColor(state.textColor)
            }
        }
    }

    /**
     * Navigates with the navigator held by the view model.
     */
    private fun onButtonClick(link: String) = with(viewModel) {
        navigator.navigate(link)
    }
}
