/*
 * Shows the questions of one FAQ entry in a list where tapping a question expands or collapses its
 * answer. A view model, keyed by the entry id, holds the question list as observable state.
 * onBound pushes the entry's questions into that state, and bind sets up the RecyclerView and an
 * observer that rebuilds the rows on each emission. Each row keeps its own expanded flag, and a
 * click flips the flag and rebinds only that row.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.belvolio.membershipportal.ui.components.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belvolio.membershipportal.data.contentful.entries.FaqEntry
import com.belvolio.membershipportal.databinding.ComponentFaqBinding
import com.belvolio.membershipportal.databinding.ItemFaqDetailBinding
import com.belvolio.membershipportal.ui.components.core.Component
import com.belvolio.membershipportal.ui.extensions.onClick
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext

/** The questions of one FAQ entry; tapping a question shows or hides its answer. */
class FAQComponent(private val faqEntry: FaqEntry) : Component<ViewBinding>() {

    val title get() = faqEntry.title

    /**
     * Keyed by faqEntry.id, so each FAQ entry gets its own view model instance inside this
     * component's store.
     */
    private val viewModel: FaqViewModel by lazy {
        resolveViewModel(
            FaqViewModel::class,
            viewModelStore,
            key = faqEntry.id,
            extras = CreationExtras.Empty,
            scope = GlobalContext.get().scopeRegistry.rootScope
        )
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ViewBinding {
        return ComponentFaqBinding.inflate(layoutInflater, parent, attachToParent);
    }

    override fun onBound() {
        // Replaces the whole list held in state, which triggers the observer registered in bind.
        viewModel.state.value = faqEntry.questions
    }

    override fun bind(binding: ViewBinding) {
        val faqBinding = binding as ComponentFaqBinding
        val items = ItemAdapter<FaqDetailItem>()
        faqBinding.faqRvDetails.layoutManager = LinearLayoutManager(binding.root.context)
        faqBinding.faqRvDetails.adapter = FastAdapter.with(items).apply {
            // Flipping the flag alone changes nothing on screen; notifying the position makes
            // FastAdapter call bindView again for that row.
            onClick { item ->
                item.expanded = !item.expanded
                notifyAdapterItemChanged(getPosition(item))
            }
        }
        // Each emission builds new FaqDetailItem objects, so every row starts collapsed again. The
        // casts throw if state holds anything other than a list of Question.
        viewModel.state.observe(lifecycleOwner) { questions ->
            items.set((questions as List<*>).map { FaqDetailItem(it as FaqEntry.Question) })
        }
    }

    /**
     * Row for one question; expansion is tracked on the item rather than the view, so it survives
     * view recycling.
     */
    class FaqDetailItem(val question: FaqEntry.Question) : AbstractBindingItem<ItemFaqDetailBinding>() {
        var expanded = false

        /**
         * The same value for every instance, so all rows share one view type and can reuse each
         * other's views.
         */
        override val type: Int
            get() = FaqDetailItem::class.hashCode()

        override fun bindView(binding: ItemFaqDetailBinding, payloads: List<Any>) {
            binding.faqDetailTvHeader.text = question.question
            binding.faqDetailTvDescription.text = question.answer
            binding.faqDetailTvDescription.isVisible = expanded
            // A 180° rotation flips the chevron while the answer is open and resets it when
            // collapsed.
            binding.faqDetailIvChevron.rotation = if (expanded) 180f else 0f
        }

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
            ItemFaqDetailBinding.inflate(inflater, parent, false)
    }
}
