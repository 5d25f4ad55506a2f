/*
 * Shows a list of credited people in a RecyclerView. A caller hands a full list to setItems, which
 * replaces the stored list and redraws every row. Each view holder then writes the name, position
 * and image of one entry into an inflated credit layout.
 */
package com.belvolio.tracking.ui.credits

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.tracking.R
import com.belvolio.tracking.adapters.loadImage
import com.belvolio.tracking.binding.CreditBinding as ListItemCreditsBinding
import com.belvolio.tracking.models.CreditPerson

class CreditsAdapter : RecyclerView.Adapter<CreditsAdapter.CreditViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var items: List<CreditPerson> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditViewHolder {
        val binding = ListItemCreditsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CreditViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CreditViewHolder, position: Int) {
        // The position is always in 0 until items.size, because getItemCount reports the size of
        // this same list.
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount() = items.size

    class CreditViewHolder(private val binding: ListItemCreditsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CreditPerson) {
            binding.textViewCreditName.text = item.name
            binding.textViewCreditPosition.text = item.position
            binding.imageViewCredit.loadImage(
                item.imageRes,
                { circleCrop().placeholder(R.drawable.ic_headshot_placeholder) }
            )
        }
    }

    /**
     * Keeps the given list without diffing it against the old one, so every visible row is
     * rebound.
     */
    fun setItems(items: List<CreditPerson>) {
        this.items = items
        notifyDataSetChanged()
    }
}
