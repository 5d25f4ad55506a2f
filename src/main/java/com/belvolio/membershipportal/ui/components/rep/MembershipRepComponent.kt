/*
 * Shows one membership representative card built from a content entry, with tap-to-call and
 * tap-to-email actions. onBound turns the entry into a MembershipRep, parsing its three color
 * strings into ints, and writes it to the view model's state. bind registers an observer that
 * renders each state value into the binding. LiveData hands the latest value to a newly active
 * observer, so the card renders whether onBound runs before or after bind.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.belvolio.membershipportal.ui.components.rep

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.belvolio.membershipportal.data.contentful.entries.MembershipRepEntry
import com.belvolio.membershipportal.databinding.ComponentRepBinding
import com.belvolio.membershipportal.ui.components.core.ColorUtils2
import com.belvolio.membershipportal.ui.components.core.Component
import com.belvolio.membershipportal.ui.extensions.dialPhone
import com.belvolio.membershipportal.ui.extensions.loadImage
import com.belvolio.membershipportal.ui.extensions.toColorStateList
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext

class MembershipRepComponent(
    private val entry: MembershipRepEntry
) : Component<ViewBinding>() {

    // Keyed by the entry id so every rep component gets its own view model
    private val viewModel: RepViewModel by lazy {
        // resolveViewModel keeps the instance in viewModelStore under entry.id, so later lookups
        // with the same id in this store return that instance rather than a new one.
        resolveViewModel(
            RepViewModel::class,
            viewModelStore,
            key = entry.id,
            extras = CreationExtras.Empty,
            scope = GlobalContext.get().scopeRegistry.rootScope
        )
    }

    /**
     * The observer lives as long as lifecycleOwner, and every new state value re-renders the whole
     * card, not just the fields that changed.
     */
    private fun ComponentRepBinding.observeAndBind() {
        viewModel.state.observe(lifecycleOwner) { membershipRep ->
            render(this, membershipRep)
        }
    }

    private fun render(binding: ComponentRepBinding, membershipRep: MembershipRep) {
        with(binding) {
            membershipRepIvImage.loadImage(membershipRep.repPhotoUrl ?: "")
            root.backgroundTintList = membershipRep.backgroundColor.toColorStateList()
            membershipRepTvRepHeader.text = membershipRep.header
            membershipRepTvRepHeader.setTextColor(membershipRep.headerCopyColor)
            membershipRepTvRepName.text = membershipRep.repName
            membershipRepTvRepName.setTextColor(membershipRep.copyColor)
            membershipRepTvRepPhone.text = membershipRep.repPhone
            membershipRepTvRepPhone.setTextColor(membershipRep.copyColor)
            // The listener is replaced on each render, so a tap always uses the phone number from
            // the latest state.
            membershipRepTvRepPhone.setOnClickListener { membershipRepTvRepPhone.dialPhone(membershipRep) }
            membershipRepTvRepPhoneExt.text = membershipRep.repPhoneExt
            membershipRepTvRepPhoneExt.setTextColor(membershipRep.copyColor)
            membershipRepTvRepEmail.text = membershipRep.repEmail
            membershipRepTvRepEmail.setTextColor(membershipRep.copyColor)
            membershipRepTvRepEmail.setOnClickListener { membershipRepTvRepEmail.launchEmail(membershipRep) }
        }
    }

    override fun onBound() {
        // Assigning value notifies observers synchronously and must happen on the main thread;
        // colors are converted once here so render only sets ints.
        viewModel.state.value = MembershipRep(
            header = entry.header,
            repPhotoUrl = entry.repPhotoUrl,
            repName = entry.repName,
            repEmail = entry.repEmail,
            repPhone = entry.repPhone,
            repPhoneExt = entry.repPhoneExt,
            backgroundColor = ColorUtils2.parseColor(entry.backgroundColor, 0, 3),
            headerCopyColor = ColorUtils2.parseColor(entry.headerCopyColor, 0, 3),
            copyColor = ColorUtils2.parseColor(entry.copyColor, 0, 3)
        )
    }

    /**
     * Member extension on TextView; the inner call resolves to the imported Context.dialPhone
     * because its receiver is the view's Context.
     */
    private fun TextView.dialPhone(membershipRep: MembershipRep) = context.dialPhone(membershipRep.repPhone ?: "")

    private fun TextView.launchEmail(membershipRep: MembershipRep) {
        val mailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with the mailto scheme limits matching apps to those that handle email
            // addresses.
            data = Uri.parse("mailto:" + (membershipRep.repEmail ?: ""))
        }

        // startActivity throws ActivityNotFoundException when no app handles the intent; in that
        // case the tap does nothing.
        try {
            context.startActivity(mailIntent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewBinding = ComponentRepBinding.inflate(inflater, parent, attachToParent)

    /**
     * The cast holds because inflateBinding here only ever returns a ComponentRepBinding.
     */
    override fun bind(binding: ViewBinding) = (binding as ComponentRepBinding).observeAndBind()
}
