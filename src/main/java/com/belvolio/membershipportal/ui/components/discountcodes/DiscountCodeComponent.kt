/*
 * Renders a discount-code card that moves the user from a confirmation screen, through a loading
 * state, to either a success screen or an error dialog. The component resolves a view model keyed
 * by the entry id. bind starts observing the view model's state, and onBound hands the entry to
 * the view model, which posts the confirmation state. Each render shows or hides the confirmation,
 * loading and success layouts. The confirmation render wires clickable terms and contact links
 * through the view model's navigator and lets the terms checkbox gate the generate button, whose
 * click asks the view model for a code.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.belvolio.membershipportal.ui.components.discountcodes

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.data.contentful.entries.DiscountCodeEntry
import com.belvolio.membershipportal.databinding.ComponentDiscountCodeBinding
import com.belvolio.membershipportal.ui.components.core.Component
import com.belvolio.membershipportal.ui.extensions.LinkClickableSpan
import com.belvolio.membershipportal.ui.navigation.Navigator
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext

class DiscountCodeComponent(val discountCodeEntry: DiscountCodeEntry) : Component<ViewBinding>() {

    /**
     * Resolved on first access from Koin's root scope with empty extras, keyed by the entry id so
     * that entries sharing this viewModelStore each get their own view model instance.
     */
    private val viewModel: DiscountCodeViewModel by lazy {
        resolveViewModel(
            DiscountCodeViewModel::class,
            viewModelStore,
            key = discountCodeEntry.id,
            extras = CreationExtras.Empty,
            scope = GlobalContext.get().scopeRegistry.rootScope,
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = ComponentDiscountCodeBinding.inflate(inflater, parent, attachToParent)

    override fun bind(viewBinding: ViewBinding) {
        // Assumes the binding came from inflateBinding; any other ViewBinding type throws
        // ClassCastException here.
        val binding = viewBinding as ComponentDiscountCodeBinding

        // Bind the state changes
        bindState(binding)
    }

    override fun onBound() {
        // Set the entry to the view model
        viewModel.setEntry(discountCodeEntry)
    }

    private fun bindState(binding: ComponentDiscountCodeBinding) {
        // Every emitted state re-renders the whole card, and the observer lives only as long as
        // lifecycleOwner.
        viewModel.state.observe(lifecycleOwner) { renderState(binding, state = it) }
    }

    private fun renderState(binding: ComponentDiscountCodeBinding, state: DiscountCodeState) {
        // Has one branch per DiscountCodeState subtype, so a new subtype needs a new branch here.
        when (state) {
            is DiscountCodeState.Confirmation -> renderConfirmation(binding, state)
            is DiscountCodeState.Success -> {
                binding.discountCodeSuccessLayout.visibility = View.VISIBLE
                binding.discountCodeLoadingLayout.visibility = View.GONE
                binding.discountCodeConfirmationLayout.visibility = View.GONE

                binding.discountCodeTvFullNameSuccess.text = state.fullName

                binding.discountCodeTvContactUsSuccess.run {
                    // Without LinkMovementMethod the TextView would not pass taps to the clickable
                    // span appended below.
                    movementMethod = LinkMovementMethod.getInstance()
                    // Builds the plain success message, then appends the linkable part styled with
                    // the highlight colour, so only that trailing text reacts to taps.
                    text = SpannableStringBuilder(context.getString(R.string.discount_code_contact_us_message_success))
                        .append(
                            context.getText(R.string.discount_code_contact_us_message_linkable),
                            LinkClickableSpan(
                                view = this,
                                textColorRes = R.color.discount_code_highlight_color,
                            ) {
                                // Opens the contact URL from this Success state in a webview
                                // through the view model's navigator.
                                viewModel.navigator.run { navigate(buildLink(state.contactUsUrl, Navigator.LinkBehaviour.WEBVIEW, null)) }
                            },
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                }
            }
            DiscountCodeState.Error -> showError(binding)
            // Only makes the loading layout visible and leaves the confirmation and success
            // layouts as they were, so the confirmation stays on screen under the loading layout.
            DiscountCodeState.Loading ->
                binding.discountCodeLoadingLayout.visibility = View.VISIBLE
        }
    }

    private fun showError(binding: ComponentDiscountCodeBinding) {
        // Hides the loading layout but leaves the confirmation layout visible. "Try again" only
        // dismisses, so the checkbox stays checked and the user can press generate again.
        // "Dismiss" unchecks the checkbox, which disables the generate button through the listener
        // set in renderConfirmation.
        binding.discountCodeLoadingLayout.visibility = View.GONE
        AlertDialog.Builder(binding.root.context)
            .setTitle(R.string.discount_code_error_title)
            .setMessage(R.string.discount_code_error_message)
            .setPositiveButton(R.string.try_again) { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton(R.string.dismiss) { dialog, _ ->
                binding.discountCodeCbTermsOfUse.isChecked = false
                dialog.dismiss()
            }.show().apply {
                // The button colours are set after show() because AlertDialog creates its buttons
                // only when shown, so getButton would return null earlier.
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
            }
    }

    private fun renderConfirmation(
        binding: ComponentDiscountCodeBinding,
        state: DiscountCodeState.Confirmation,
    ) {
        binding.discountCodeSuccessLayout.visibility = View.GONE
        binding.discountCodeLoadingLayout.visibility = View.GONE
        binding.discountCodeConfirmationLayout.visibility = View.VISIBLE

        // A null name or email is shown as empty text rather than "null".
        binding.discountCodeTvName.text = state.name.orEmpty()
        binding.discountCodeTvEmail.text = state.email.orEmpty()
        // The account id is shown with a leading hash, e.g. "12345" becomes "#12345".
        binding.discountCodeTvAccountId.text = "#${state.accountId}"
        binding.discountCodeTvDescription.text = state.description

        binding.discountCodeTvTermsOfUseLabel.run {
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannableStringBuilder(context.getString(R.string.discount_code_terms_of_use_message))
                .append(
                    context.getText(R.string.discount_code_terms_of_use_message_linkable),
                    LinkClickableSpan(
                        view = this,
                        textColorRes = R.color.discount_code_highlight_color,
                    ) {
                        viewModel.navigator.run { navigate(buildLink(state.termsOfUseUrl, Navigator.LinkBehaviour.WEBVIEW, null)) }
                    },
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
        }

        binding.discountCodeTvContactUs.run {
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannableStringBuilder(context.getString(R.string.discount_code_contact_us_message))
                .append(
                    context.getText(R.string.discount_code_contact_us_message_linkable),
                    LinkClickableSpan(
                        view = this,
                        textColorRes = R.color.discount_code_highlight_color,
                    ) {
                        viewModel.navigator.run { navigate(buildLink(state.contactUsUrl, Navigator.LinkBehaviour.WEBVIEW, null)) }
                    },
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
        }

        // Replaced on every Confirmation render, so only one listener is active. The generate
        // button's enabled state follows the checkbox.
        binding.discountCodeCbTermsOfUse.setOnCheckedChangeListener { _, isChecked ->
            binding.discountCodeBtGenerateCode.isEnabled = isChecked
        }

        // Only this click starts the request; the view model then posts Loading followed by
        // Success or Error.
        binding.discountCodeBtGenerateCode.setOnClickListener { onGenerateCodeClicked() }
    }

    private fun onGenerateCodeClicked() {
        viewModel.requestDiscountCode()
    }
}
