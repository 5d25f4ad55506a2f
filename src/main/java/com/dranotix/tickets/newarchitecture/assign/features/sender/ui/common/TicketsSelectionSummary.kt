/*
 * Draws a white bordered card that lists one main ticket and then any dependant tickets, one row
 * per ticket. TicketsSelectionSummary picks each row's colours, icon and subtitle from the
 * ticket's isScanned flag, and decides which rows end with a divider. TicketItem lays out a single
 * row in a ConstraintLayout. Its constraints change depending on whether a subtitle and a divider
 * are present. No state is kept, so every recomposition rebuilds the rows from the arguments
 * alone.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The main ticket shows a subtitle only when it is scanned. Every dependant ticket shows one: the
 * scanned-venue text when scanned, otherwise the dependant label.
 */
@Composable
fun TicketsSelectionSummary(
    mainTicket: Ticket,
    dependantTickets: List<Ticket>?
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(0xFFd6d6d6))
    ) {
        Column(
            modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The main row gets a divider only when at least one dependant ticket follows it. A
            // null list and an empty list both count as none.
            TicketItem(
                titleText = mainTicket.title,
                titleColor = if (mainTicket.isScanned) Color(0xff646464) else Color(0xff121212),
                subtitle = if (mainTicket.isScanned) stringResource(R.string.tickets_assign_scanned_venue) else null,
                subtitleColor = if (mainTicket.isScanned) Color(0xff999999) else null,
                icon = if (mainTicket.isScanned) painterResource(R.drawable.barcode) else painterResource(R.drawable.tick),
                showBottomDivider = !dependantTickets.isNullOrEmpty()
            )
            // Null and empty lists both become null here, so the loop is skipped and tickets.size
            // is only ever read for a non-empty list.
            val tickets = dependantTickets?.takeIf { it.isNotEmpty() }
            tickets?.forEachIndexed { index, ticket ->
                val isScannedTicket = ticket.isScanned
                // The divider goes under every dependant row except the last. For example, with
                // three dependants, indexes 0 and 1 pass index < 2 and get a divider, while index
                // 2 does not, so the card ends without a trailing line.
                TicketItem(
                    titleText = ticket.title,
                    titleColor = if (isScannedTicket) Color(0xff646464) else Color(0xff121212),
                    subtitle = if (isScannedTicket) stringResource(R.string.tickets_assign_scanned_venue) else stringResource(R.string.tickets_assign_dependant),
                    subtitleColor = if (isScannedTicket) Color(0xff999999) else Color(0xff646464),
                    icon = if (isScannedTicket) painterResource(R.drawable.barcode) else painterResource(R.drawable.tick),
                    showBottomDivider = index < (tickets.size - 1)
                )
            }
        }
    }
}

/**
 * Draws one ticket row. A blank subtitle is handled like null: it is not drawn, and no constraint
 * links to it.
 */
@Composable
private fun TicketItem(
    titleText: String,
    titleColor: Color,
    subtitle: String?,
    subtitleColor: Color?,
    icon: Painter,
    showBottomDivider: Boolean
) {
    ConstraintLayout(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .fillMaxWidth()
    ) {
        // All four references are created even when the subtitle or divider is not composed. Each
        // constraint that links to them checks the same condition that decides whether that view
        // is drawn.
        val (iconView, titleView, subtitleView, dividerView) = createRefs()
        Image(
            painter = icon,
            contentScale = ContentScale.Crop,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconView) {
                    start.linkTo(parent.start)
                    top.linkTo(titleView.top)
                    // The icon's top and bottom are linked to the title's top and to the bottom of
                    // the lowest text line, which centres it vertically against the whole text
                    // block.
                    bottom.linkTo(if (subtitle.isNullOrBlank()) titleView.bottom else subtitleView.bottom)
                }
                .size(20.dp)
        )
        Text(
            text = titleText,
            color = titleColor,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.constrainAs(titleView) {
                start.linkTo(iconView.end, margin = 10.dp)
                // With no subtitle, the title gets 8dp above and below it. With a subtitle, both
                // margins are 0 and the title sits directly on top of the subtitle.
                top.linkTo(
                    parent.top,
                    margin = if (subtitle.isNullOrBlank()) 8.dp else 0.dp
                )
                bottom.linkTo(
                    if (!subtitle.isNullOrBlank()) subtitleView.top else if (showBottomDivider) dividerView.top else parent.bottom,
                    margin = if (subtitle.isNullOrBlank()) 8.dp else 0.dp
                )
            }
        )
        subtitle?.takeIf { it.isNotBlank() }?.let {
            // If no subtitle colour is passed, the text falls back to white.
            Text(
                text = it,
                color = subtitleColor ?: Color.White,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.constrainAs(subtitleView) {
                    top.linkTo(titleView.bottom)
                    start.linkTo(titleView.start)
                    bottom.linkTo(if (showBottomDivider) dividerView.bottom else parent.bottom)
                }
            )
        }
        if (showBottomDivider) {
            Divider(
                modifier = Modifier.constrainAs(dividerView) {
                    // The divider sits 8dp below the lowest text line. It starts at the title's
                    // start, so it is indented past the icon.
                    top.linkTo(
                        if (!subtitle.isNullOrBlank()) subtitleView.bottom else titleView.bottom,
                        margin = 8.dp
                    )
                    start.linkTo(titleView.start)
                    end.linkTo(parent.end, margin = 4.dp)
                    bottom.linkTo(parent.bottom)
                    // Stretches the divider from the title's start to 4dp short of the row's end.
                    width = Dimension.fillToConstraints
                },
                color = Color(0xffebebeb)
            )
        }
    }
}
