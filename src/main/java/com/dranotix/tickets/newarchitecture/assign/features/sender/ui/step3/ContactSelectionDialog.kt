/*
 * Shows a dialog where the user picks one phone number or one email address from a single
 * ContactDetails. Each value is a clickable row. A tap wraps the value, the contact's first and
 * last name and a type into a Contact, passes it to onItemClicked and then calls onDismiss. The
 * phone section comes before the email section, and each section appears only when its list has
 * entries. The confirm button and an outside dismissal only call onDismiss and report no
 * selection.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * Keeps no selection or visibility state of its own, so the caller decides when the dialog is
 * shown and must stop showing it once onDismiss runs.
 */
@Composable
fun ContactSelectionDialog(
    contactDetails: ContactDetails,
    onItemClicked: (Contact) -> Unit,
    onDismiss: () -> Unit,
) {

    // The title slot and the confirm button's content are both empty, so neither draws any text;
    // the button still spans the full width and closes the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = { onDismiss() },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AssignTheme.colors.primaryContainer
                ),
                content = {
                }
            )
        },
        title = {
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // When the list is empty, neither the header nor the trailing spacer is drawn; if
                // both lists are empty, the body is blank and only the button remains.
                if (contactDetails.phoneNumbers.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.tickets_assign_step3_select_phone_number),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Each number becomes one full-width row, and the 16 dp padding sits inside
                    // the clickable area, so the whole padded row responds to taps.
                    LazyColumn {
                        items(contactDetails.phoneNumbers) { phone ->
                            Text(text = phone,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // For example, tapping the second number builds
                                        // Contact(firstName, lastName, that number, PHONE); the
                                        // names are the same on every row.
                                        onItemClicked(
                                            Contact(
                                                contactDetails.firstName,
                                                contactDetails.lastName,
                                                phone,
                                                Contact.Type.PHONE
                                            )
                                        )
                                        // Runs after onItemClicked, so the caller already has the
                                        // selection when it is asked to close the dialog.
                                        onDismiss()
                                    }
                                    .padding(16.dp)
                            )
                        }
                    }
                    // This spacer sits inside the phone branch, so it appears after the numbers
                    // even when no email section follows.
                    Spacer(Modifier.height(16.dp))
                }

                // Uses the same layout and tap handling as the phone section, but the values are
                // tagged MAIL instead of PHONE.
                if (contactDetails.emails.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.tickets_assign_step3_select_email),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    LazyColumn {
                        items(contactDetails.emails) { mail ->
                            Text(text = mail,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Only the value and its type differ from the phone case;
                                        // the name fields still come from contactDetails.
                                        onItemClicked(
                                            Contact(
                                                contactDetails.firstName,
                                                contactDetails.lastName,
                                                mail,
                                                Contact.Type.MAIL
                                            )
                                        )
                                        onDismiss()
                                    }
                                    .padding(16.dp))
                        }
                    }
                }
            }
        },
        containerColor = Color.White
    )
}
