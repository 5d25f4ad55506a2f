/*
 * A RecyclerView that fills itself with placeholder rows as soon as it is constructed. Init falls
 * back to a LinearLayoutManager when the XML names none, reads the placeholder layout and item
 * count from its own styleable attributes, and then installs a LayoutAdapter built from those two
 * values.
 */
package com.belvolio.tracking.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import androidx.recyclerview.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.tracking.ui.views.adapter.LayoutAdapter

/*
 * LoadingListView
 * Class to handle loading list
 */

class LoadingListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    @LayoutRes
    private var placeholderLayout = 0
    private var placeholderItemCount: Int = 0

    /**
     * The order matters: the adapter receives the placeholder values at construction, so the
     * attributes must be read before it is created.
     */
    init {
        applyLayoutManager(context, attrs, defStyleAttr)
        readPlaceholderAttrs(context, attrs, defStyleAttr)
        adapter = LayoutAdapter(placeholderLayout, placeholderItemCount)
    }

    private fun applyLayoutManager(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RecyclerView, defStyleAttr, 0)
        // The fallback is used only when the layoutManager attribute is absent; when it is set,
        // RecyclerView's own constructor has already created that manager from the same attribute.
        if (typedArray.getString(R.styleable.RecyclerView_layoutManager) == null) {
            layoutManager = LinearLayoutManager(context)
        }
        // Each TypedArray is recycled once read, as obtainStyledAttributes requires.
        typedArray.recycle()
    }

    private fun readPlaceholderAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            com.belvolio.tracking.R.styleable.LoadingListView,
            defStyleAttr,
            0
        )
        // Without the attribute, the layout defaults to list_item_match_leaders_loading and the
        // count below defaults to 0.
        placeholderLayout = typedArray.getResourceId(
            com.belvolio.tracking.R.styleable.LoadingListView_placeholder_layout,
            com.belvolio.tracking.R.layout.list_item_match_leaders_loading
        )
        placeholderItemCount = typedArray.getInt(com.belvolio.tracking.R.styleable.LoadingListView_placeholder_item_count, 0)
        typedArray.recycle()
    }

}
