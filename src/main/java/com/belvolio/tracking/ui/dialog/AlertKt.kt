/*
 * Shows a short toast for an error and logs the error with its title at info level. When hasCause
 * finds an UnknownHostException, a connection message replaces the title.
 */
package com.belvolio.tracking.ui.dialog

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.belvolio.tracking.R
import com.belvolio.tracking.extensions.hasCause
import timber.log.Timber
import java.net.UnknownHostException

fun Context.showAlert(error: Throwable, @StringRes titleStringId: Int) {
    val title = getString(titleStringId)
    Timber.i(error, "Showing alert for %s", title)
    val message = if(error.hasCause(UnknownHostException::class)) getString(R.string.message_check_your_internet_connection) else title
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
