/*
 * A FastAdapter list item that draws one member benefit. It loads and tints the icon, sets the
 * header text, and recolours the root's rounded background with a 1dp outline in the text colour.
 * The caller passes all three colours as packed ARGB ints.
 */
package com.belvolio.membershipportal.ui.components.membershipcard

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.belvolio.membershipportal.databinding.ItemMemberBenefitBinding
import com.belvolio.membershipportal.ui.components.membershipcard.models.MemberBenefit
import com.belvolio.membershipportal.ui.extensions.dpToPx
import com.belvolio.membershipportal.ui.extensions.loadImage
import com.belvolio.membershipportal.ui.extensions.toColorStateList

class MemberBenefitItem(
    val item: MemberBenefit,
    @param:ColorInt val iconTintColor: Int,
    @param:ColorInt val backgroundColor: Int,
    @param:ColorInt val textColor: Int,
) : AbstractBindingItem<ItemMemberBenefitBinding>() {

    /**
     * The type comes from the class, so every benefit item shares one view type and they can
     * recycle each other's views.
     */
    override val type: Int
        get() = this::class.hashCode()

    override fun bindView(binding: ItemMemberBenefitBinding, payloads: List<Any>) {
        binding.memberBenefitIvIcon.apply {
            // A null icon URL is passed on as an empty string instead of skipping the load.
            loadImage(item.iconUrl ?: "")
            imageTintList = iconTintColor.toColorStateList()
        }
        binding.memberBenefitTvDescription.apply {
            text = item.header
            setTextColor(textColor)
        }
        (binding.root.background as? GradientDrawable)?.apply {
            // This runs only when the root background is a GradientDrawable; any other background
            // keeps its own colours.
            setColor(backgroundColor)
            setStroke(binding.root.context.dpToPx(1).toInt(), textColor)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemMemberBenefitBinding {
        // The view is not attached here (false) because the RecyclerView adds it to the parent
        // itself.
        return ItemMemberBenefitBinding.inflate(inflater, parent, false)
    }

}
