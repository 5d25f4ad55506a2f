/*
 * Draws a white card with a light grey border for one ticket, with its content placed by
 * ConstraintLayout: an empty icon box, a title line, an empty subtitle box and a wide button below
 * them. The same text string is both the title and the button label. Pressing the button passes
 * the ticket back through onClick. The card keeps no state of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

@Composable
fun TicketSelectable(
    ticket: Ticket,
    text: String,
    onClick: (ticket: Ticket) -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            // createRefs returns four references, and each child binds to one through constrainAs,
            // so a constraint can name a sibling that is declared further down.
            val (icon, title, subtitle, button) = createRefs()
            // The box has no content, so it measures zero size; linking its top to the title and
            // its bottom to the subtitle centres it across both rows.
            Box(
                modifier = Modifier.constrainAs(icon) {
                    top.linkTo(title.top)
                    bottom.linkTo(subtitle.bottom)
                    start.linkTo(parent.start)
                }
            )

            Text(
                text = text,
                modifier = Modifier.constrainAs(title) {
                    // Because the icon box has zero width, this margin puts the title about 10dp
                    // in from the card's inner padding.
                    start.linkTo(icon.end, margin = 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(subtitle.top)
                }
            )

            // This box is empty and measures zero height, so the button's 15dp top margin in
            // practice counts from the bottom of the title.
            Box(
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                }
            )
            Button(
                onClick = { onClick(ticket) },
                modifier = Modifier.constrainAs(button) {
                    top.linkTo(subtitle.bottom, margin = 15.dp)
                    start.linkTo(subtitle.start)
                    end.linkTo(parent.end)
                    // fillToConstraints stretches the button from the subtitle's start, which is
                    // aligned with the title's start, to the parent's end, instead of sizing it to
                    // its label.
                    width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                }
            ) {
                Text(text, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
