/*
 * Renders the step-three panel where the user chooses how to pick a recipient. It shows two
 * full-width buttons (add from contacts, enter manually), an optional list of recent contacts, a
 * divider and a cancel text button. The composable holds no state of its own: every tap is
 * forwarded unchanged to one of the caller's lambdas, so what happens next is decided entirely by
 * the caller. The recent-contacts section is drawn only when that list is both non-null and
 * non-empty.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@Composable
fun ContactSelection(
    onAddFromMyContact: () -> Unit,
    onEnterManually: () -> Unit,
    recentContacts: List<Contact>?,
    onResentContactSelected: (Contact) -> Unit,
    onCancelTicketSelected: () -> Unit
) {
    // A single shape is shared by the filled and outlined buttons so their corners match.
    val buttonShape = RoundedCornerShape(4.dp)
    // The filled button's container and the outlined button's border below both use the theme's
    // primaryContainer color.
    val newTicketAssignColors = ButtonDefaults.buttonColors(
        containerColor = AssignTheme.colors.primaryContainer
    )
    val borderStroke = BorderStroke(width = 1.dp, AssignTheme.colors.primaryContainer)
    // 16.dp is used for the start, end and bottom padding and for the gap above the recent
    // section, while the top padding is a tighter 8.dp.
    val space = 16.dp

    Column(
        modifier = Modifier.padding(start = space, top = 8.dp, end = space, bottom = space),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Button(
            onClick = onAddFromMyContact,
            modifier = Modifier.fillMaxWidth(),
            shape = buttonShape,
            colors = newTicketAssignColors,
        ) {
            Text(
                modifier = Modifier.padding(vertical = 8.dp),
                text = stringResource(id = R.string.tickets_assign_step3_add_from_contacts),
                style = AssignTheme.typography.titleMedium
            )
        }

        OutlinedButton(
            onClick = onEnterManually,
            modifier = Modifier.fillMaxWidth(),
            shape = buttonShape,
            border = borderStroke
        ) {
            Text(
                modifier = Modifier.padding(vertical = 8.dp),
                text = stringResource(id = R.string.tickets_assign_step3_enter_manually),
                style = AssignTheme.typography.titleMedium
            )
        }

        // A null list and an empty list are treated alike: the header, spacers and rows are all
        // skipped, so no bare "recent" heading is ever shown.
        recentContacts?.let { list ->
            if (list.isNotEmpty()) {
                Spacer(modifier = Modifier.height(space))

                // This local value shadows the parameter of the same name inside the block and
                // holds the header string, not the list.
                val recentContacts = stringResource(id = R.string.tickets_assign_step3_recent_contacts)
                Text(
                    text = recentContacts,
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodySmall
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Contacts appear in list order, and each one is followed by an 8.dp spacer. For
                // example, three contacts add three spacers, including one after the last row and
                // before the divider.
                for (contact in list) {
                    // The row's click passes its contact straight to onResentContactSelected.
                    Contact(
                        contact,
                        onClick = { onResentContactSelected(it) }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }

        // The divider follows the recent list, or sits directly under the two buttons when that
        // list is absent. It sets the cancel action apart from the choices above.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 8.dp),
            color = Color(android.graphics.Color.parseColor("#d6d6d6"))
        )

        TextButton(
            onClick = onCancelTicketSelected,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.tickets_assign_cancel),
                style = AssignTheme.typography.titleMedium
            )
        }
    }
}
