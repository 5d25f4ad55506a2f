/*
 * Shows a long toast from a string resource, or nothing at all without a context.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.widget.Toast

object TmxToast {
    @JvmStatic
    fun showLong(context: Context?, messageRes: Int) {
        context?.let { Toast.makeText(it, messageRes, Toast.LENGTH_LONG).show() }
    }
}
