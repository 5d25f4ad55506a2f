/*
 * Builds an AlertDialog in a fixed theme through chained calls that each return the same instance,
 * then shows it with show().
 */
package com.dranotix.tickets.customui.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dranotix.tickets.R

/** A message dialog of the tickets screens, with up to three buttons. */
class AuroraDialog(private val context: Context) {
    enum class ButtonStyle { COLOR }

    private val builder = AlertDialog.Builder(context, R.style.TMTicketsBrandingColorDialogStyle)
    private var buttons = 0

    fun setTitle(@StringRes title: Int) = apply { builder.setTitle(title) }

    fun setText(text: String) = apply { builder.setMessage(text) }

    fun addButton(text: String, @Suppress("UNUSED_PARAMETER") style: ButtonStyle, onClick: () -> Unit = {}) = apply {
        // buttons++ yields the old count, so the first button is positive, the second negative,
        // and every later one neutral, each replacing the previous neutral.
        when (buttons++) {
            0 -> builder.setPositiveButton(text) { _, _ -> onClick() }
            1 -> builder.setNegativeButton(text) { _, _ -> onClick() }
            else -> builder.setNeutralButton(text) { _, _ -> onClick() }
        }
    }

    fun show(): AlertDialog = builder.show()
}
