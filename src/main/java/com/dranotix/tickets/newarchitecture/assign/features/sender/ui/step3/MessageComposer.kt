/*
 * Hands a finished message to an external messaging app through an ACTION_SENDTO chooser,
 * addressed by the contact's type. It falls back to a toast when the message is blank or when no
 * installed app can handle the intent. The launch runs inside a LaunchedEffect keyed on the
 * message and is guarded by a saveable flag, so the chooser opens once per distinct message. After
 * every toast, onToastDisplayedCallback is called so the caller can clear the toast text.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

@Composable
fun MessageComposer(
    notificationAppLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    toastMessage: String?,
    onToastDisplayedCallback: () -> Unit,
    contact: Contact,
    message: String?
) {
    val context: Context = LocalContext.current
    // A null, empty or whitespace-only message shows toastMessage instead of building an intent.
    if (message.isNullOrBlank()) {
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
        onToastDisplayedCallback()
    } else {
        // This is set inside the when and later fills the format argument of the chooser title.
        var notificationApp = ""
        val intentNotification = Intent(Intent.ACTION_SENDTO).apply {
            // Provides the correct Uri scheme corresponding to the type of message app chosen
            when (contact.type) {
                // For mail, the address goes into a mailto URI, the subject comes from a string
                // resource, and the message goes in as EXTRA_TEXT.
                Contact.Type.MAIL -> {
                    data = Uri.parse("mailto:${contact.info}")
                    val emailSubject = stringResource(R.string.tickets_assign_step3_new_tickets)
                    putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                    putExtra(Intent.EXTRA_TEXT, message)
                    notificationApp = "email"
                }

                // For phone, the number goes into an smsto URI and the message is put under the
                // "sms_body" extra key.
                Contact.Type.PHONE -> {
                    data = Uri.parse("smsto:${contact.info}")
                    putExtra("sms_body", message)
                    notificationApp = "SMS"
                }
            }
            flags = 16777216
        }

        val chooserNotificationIntent = Intent.createChooser(
            intentNotification,
            stringResource(R.string.tickets_assign_step3_choose_app_message, notificationApp)
        )

        // Because the flag is keyed on message, a new message value starts it at false again,
        // while the same message after recreation finds it true and launches nothing.
        val launched = rememberSaveable(message) { mutableStateOf(false) }
        LaunchedEffect(message) {
            if (launched.value) return@LaunchedEffect
            launched.value = true
            // The check is made against the base intent, not the chooser. A null result means no
            // installed app handles the mailto or smsto scheme, so the toast is shown instead.
            if (intentNotification.resolveActivity(context.packageManager) != null) {
                notificationAppLauncher.launch(chooserNotificationIntent)
            } else {
                Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                onToastDisplayedCallback()
            }
        }
    }
}
