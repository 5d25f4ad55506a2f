package com.dranotix.tickets.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity a context belongs to, looking through its wrappers; null for an application context. */
fun getActivity(context: Context?): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> getActivity(context.baseContext)
    else -> null
}
