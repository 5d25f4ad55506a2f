/*
 * Shows a bottom sheet of rows, each with an icon and a label. build turns each ListItem into one
 * row in a vertical LinearLayout. It sets the icon from a drawable id or a URI (loaded with
 * Picasso), applies an optional tint and wires an optional tap handler. onCreateView then hands
 * back that prebuilt layout as the sheet's content.
 */
package com.belravel.nba.mobile.video.ima

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import com.belravel.nba.mobileapp.R

/**
 * The fragment returns the same view it was built with, so each instance shows only the rows added
 * by build; one the system recreates (rotation, process restart) has no rows and closes.
 */
class BottomSheetDialog(val layout: View? = null): BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Allowing state loss lets the sheet close even when this runs after the host's state is
        // saved.
        if (layout == null) dismissAllowingStateLoss()
        return layout
    }

    companion object {
        fun build(c: Context, items: Iterable<ListItem>): BottomSheetDialog {
            val inflater = LayoutInflater.from(c)
            val layout = LinearLayout(c).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
                isClickable = true
                isFocusable = true
            }
            val dialog = BottomSheetDialog(layout)

            items.forEach { item: ListItem ->
                val row = inflater.inflate(R.layout.image_text_list_item, layout, false).also {
                    val img = it.findViewById<ImageView>(R.id.image)!!
                    // A nonzero drawable id wins over the URI. Items made with the URI constructor
                    // carry id 0, so they fall through to Picasso. An item with neither keeps the
                    // layout's default image.
                    if (item.imageRes != 0) {
                        img.setImageResource(item.imageRes)
                    } else if (item.imageUri != null) {
                        Picasso.get().load(item.imageUri).into(img)
                    }

                    // A tint of 0 means no color filter, so a fully transparent black tint cannot
                    // be applied.
                    if (item.tint != 0) {
                        img.setColorFilter(item.tint)
                    }

                    it.findViewById<TextView>(R.id.text)!!.text = item.text
                }

                // Rows without a listener get no click handler, so tapping them does nothing and
                // the sheet stays open.
                item.onClick?.let {
                    row.setOnClickListener {
                        // The item's listener runs first with the tapped row, and only then does
                        // the sheet close.
                        item.onClick.onClick(it)
                        dialog.dismiss()
                    }
                }

                layout.addView(row)
            }

            return dialog
        }
    }

    /**
     * The primary constructor is private, so callers set either a drawable id with a null URI, or
     * a URI with id 0.
     */
    data class ListItem private constructor(val imageRes: Int, val imageUri: Uri?, val text: String, val tint: Int = 0, val onClick: View.OnClickListener?) {
        constructor(imageUri: Uri, text: String, @ColorInt tint: Int = 0, onClick: View.OnClickListener? = null): this(0, imageUri, text, tint, onClick)
        /**
         * The string resource is resolved into text once, when the item is created.
         */
        constructor(c: Context, @DrawableRes imageRes: Int, @StringRes text: Int, @ColorInt tint: Int = 0, onClick: View.OnClickListener?): this(imageRes, null, c.getString(text), tint, onClick)
        constructor(c: Context, @DrawableRes imageRes: Int, text: String, @ColorInt tint: Int = 0, onClick: View.OnClickListener?): this(imageRes, null, text, tint, onClick)
    }
}
