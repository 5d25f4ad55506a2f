package com.belvolio.membershipportal.ui.components.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.belvolio.membershipportal.databinding.ComponentFaqBinding
import com.belvolio.membershipportal.ui.components.core.Component

class FAQComponent: Component<ViewBinding>() {
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ViewBinding {
        return ComponentFaqBinding.inflate(layoutInflater, parent, attachToParent);
    }

    override fun onBound() {
        TODO("Not yet implemented")
    }

    override fun bind(binding: ViewBinding) {
        TODO("Not yet implemented")
    }

}
