/*
 * Fills a RecyclerView with a fixed number of rows that all show the same inflated layout; for
 * example, an itemCount of 5 gives five identical copies, with no data bound to any of them.
 */
package com.belvolio.tracking.ui.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LayoutAdapter(private val layoutId: Int, private val itemCount: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { }

    /**
     * Inflates with attachToRoot set to false, because RecyclerView adds each row view to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return LayoutViewHolder(view)
    }

    inner class LayoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
