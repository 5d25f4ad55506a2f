/*
 * Renders a full-screen sheet in which a recipient reviews tickets assigned to them and accepts or
 * cancels. AssignDetailsSheet reads everything from one AssignDetails value and keeps no state:
 * each click is passed straight to onCancel, onConfirm or onLearnMore. The event image takes
 * whatever height the bottom ConstraintLayout leaves, and that layout chains its children top to
 * bottom from the title down to the button row. PendingTicketItem draws one ticket's section and
 * status, and the sheet calls it once for each entry in assignDetails.tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * Stateless entry point: it recomposes when assignDetails changes, and the three callbacks run
 * only when their buttons are clicked. A card tap outside the round Learn more button does
 * nothing.
 */
@Composable
fun AssignDetailsSheet(
    assignDetails: AssignDetails,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onLearnMore: () -> Unit
) {
    // A Column measures its unweighted children first, so the ConstraintLayout below gets its full
    // wrapped height before the weighted image Box shares what is left. When the bottom content is
    // as tall as the screen, the image Box is left with no height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this Box all the height the bottom layout does not use, and
        // fillMaxHeight makes it fill that share rather than shrink to the image's intrinsic size.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // Coil loads eventImage asynchronously, and only a failed load switches to the
            // placeholder drawable. No loading placeholder is passed, so the area stays blank
            // until the image arrives. Crop scales the image to cover the box and trims the
            // overflow.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = rememberAsyncImagePainter(
                    model = assignDetails.eventImage,
                    error = painterResource(id = R.drawable.tickets_placeholder_event_image)
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

        }
        // Bottom Item layout
        ConstraintLayout(modifier = Modifier
            .padding(12.dp)
            .fillMaxWidth()
            // ConstraintLayout measures wrapped children up to its own max height: unbounded, the Learn more
            // button's fillMaxHeight icon keeps its own size instead of taking the whole screen.
            .wrapContentHeight(unbounded = true)
            ) {
            // There is one reference per constrained child. The constraints below refer to each
            // other both forward and backward, which works because every reference exists before
            // any child is placed.
            val (
                titleText,counter,
                counterIcon,eventName,
                eventDescription,learnMore,
                assignCard,cancelAssignButtons,
            ) = createRefs()
            // Title
            Text(
                modifier = Modifier.constrainAs(titleText) {
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(parent.start)
                    // The top row is anchored from the right: counter sits against the parent end,
                    // the icon 4dp before it, and the title stops 8dp before the icon. With a
                    // 336dp-wide layout and a 20dp-wide counter, the title gets 336 - 20 - 4 - 20
                    // - 8 = 284dp.
                    end.linkTo(counterIcon.start, margin = 8.dp)
                    // fillToConstraints makes the title span from the start to the counter icon so
                    // long translations wrap instead of overflowing.
                    width = Dimension.fillToConstraints
                },
                text = stringResource(R.string.tickets_assign_accept_assigned_tickets),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
            // Ticket count
            Text(
                modifier = Modifier.constrainAs(counter){
                    // Linking top and bottom to the icon centres the count vertically on the icon,
                    // which is itself centred on the title, so all three share one centre line. An
                    // empty tickets list shows "x0".
                    top.linkTo(counterIcon.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(counterIcon.bottom)
                },
                text = "x${assignDetails.tickets.size}",
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall,
            )
            // Counter Icon
            Image(
                modifier = Modifier
                    .constrainAs(counterIcon) {
                        // Because the icon is tied to both the top and the bottom of the title, it
                        // stays vertically centred on the title even when a long title wraps onto
                        // several lines.
                        top.linkTo(titleText.top)
                        end.linkTo(counter.start, margin = 4.dp)
                        bottom.linkTo(titleText.bottom)
                    }
                    .size(20.dp),
                painter = painterResource(id = R.drawable.tickets_counter),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // Event Title
            Text(
                modifier = Modifier.constrainAs(eventName) {
                    // This starts 8dp below the title's bottom, wherever the wrapped title ends,
                    // and spans the full layout width so long event names wrap.
                    top.linkTo(titleText.bottom, margin = 8.dp)
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                text = assignDetails.eventTitle,
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall,
            )
            // Event Description
            Text(
                modifier = Modifier.constrainAs(eventDescription) {
                    // Only a 2dp gap separates the description from the event name, and it spans
                    // the same full width.
                    top.linkTo(eventName.bottom, margin = 2.dp)
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)

                },
                text = assignDetails.eventDescription,
                color = Color(android.graphics.Color.parseColor("#302f30")),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Learn More
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(learnMore) {
                        width = Dimension.fillToConstraints
                        // The Learn more card starts 20dp below the description, so any
                        // description length pushes the card and everything chained below it
                        // downward.
                        top.linkTo(eventDescription.bottom, margin = 20.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#646464"))),
            ) {
                // Horizontal padding of 16dp keeps the label and the round button inside the
                // card's 1dp border.
                Row(
                    modifier = Modifier
                        .padding(vertical = 16.dp, horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.tickets_assign_learn_more),
                        modifier = Modifier,
                        color = Color(android.graphics.Color.parseColor("#" + "121212")),
                        style = MaterialTheme.typography.bodySmall
                    )
                    // A weighted child makes a Row take the full bounded width, so this Spacer
                    // stretches the Row across the card and pushes the button to the end edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // Zero contentPadding stops the default horizontal padding from squeezing the
                    // chevron inside the 40dp width. The height comes from the button's default
                    // minimum height, and CircleShape rounds that box.
                    Button(
                        modifier = Modifier.width(40.dp),
                        contentPadding = PaddingValues(0.dp),
                        onClick = onLearnMore,
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AssignTheme.colors.primaryContainer
                        ),
                    ) {
                        Icon(
                            modifier = Modifier.fillMaxHeight(),
                            imageVector = Icons.Default.ChevronRight,
                            contentDescription = null,
                            tint = AssignTheme.colors.onPrimaryContainer,
                        )
                    }
                }
            }

            // Assign Card
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .constrainAs(assignCard) {
                        // There is no margin on this link. The 8dp gap comes from padding(top =
                        // 8.dp), which sits before constrainAs in the chain and so becomes part of
                        // the card's measured box above its border.
                        top.linkTo(learnMore.bottom)
                        width = Dimension.fillToConstraints
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                shape = RoundedCornerShape(3.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6"))),
            ) {
                // spacedBy(8dp) puts 8dp between every child, including each PendingTicketItem
                // row.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(Color.White)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Assigned to
                    // Only the e-mail is shown when no phone number is available
                    if (assignDetails.assignedRecipientPhoneNumber.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.tickets_assign_assigned_to),
                                modifier = Modifier,
                                color = Color(android.graphics.Color.parseColor("#" + "121212")),
                                style = MaterialTheme.typography.bodyMedium,
                                fontWeight = FontWeight.W500
                            )
                            // In this branch a null email becomes an empty string, so the Assigned
                            // to label is still shown, with nothing after it.
                            Text(
                                modifier = Modifier,
                                text = assignDetails.assignedRecipientEmail.orEmpty(),
                                color = Color(android.graphics.Color.parseColor("#" + "558BD0")),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    } else {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.tickets_assign_assigned_to),
                                modifier = Modifier,
                                color = Color(android.graphics.Color.parseColor("#" + "121212")),
                                style = MaterialTheme.typography.bodyMedium,
                                fontWeight = FontWeight.W500
                            )
                            // This branch runs only for a non-empty phone number, so orEmpty
                            // changes nothing here. It only turns the nullable type into a String.
                            Text(
                                modifier = Modifier,
                                text = assignDetails.assignedRecipientPhoneNumber.orEmpty(),
                                color = Color(android.graphics.Color.parseColor("#" + "558BD0")),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        // The email sits outside the Row, on its own line below the phone number
                        // and aligned to the column start, separated by the column's 8dp spacing.
                        Text(
                            modifier = Modifier,
                            text = assignDetails.assignedRecipientEmail.orEmpty(),
                            color = Color(android.graphics.Color.parseColor("#" + "558BD0")),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }

                    // Pending
                    Text(
                        text = stringResource(R.string.tickets_assign_pending),
                        modifier = Modifier,
                        color = Color(android.graphics.Color.parseColor("#" + "121212")),
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.W500
                    )
                    // Pending items
                    for (ticketPendingStatus in assignDetails.tickets) {
                        // One row is drawn per ticket, in list order. With an empty list, only the
                        // Pending heading appears. Each row adds its own 8dp padding on top of the
                        // column spacing.
                        PendingTicketItem(
                            titleText = ticketPendingStatus.section,
                            statusText = ticketPendingStatus.status
                        )
                    }
                }
            }

            // Button Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(cancelAssignButtons) {
                        // The row starts 12dp below the assign card. Linking its bottom to the
                        // parent closes the vertical chain, so the wrapped height of the whole
                        // ConstraintLayout ends 8dp below the buttons.
                        top.linkTo(assignCard.bottom, margin = 12.dp)
                        width = Dimension.fillToConstraints
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom, margin = 8.dp)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons have weight(1f), so they split the width left after the 8dp spacer
                // equally. A 336dp row gives each button (336 - 8) / 2 = 164dp.
                OutlinedButton(
                    modifier = Modifier.weight(1f),
                    onClick = { onCancel() },
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(1.dp, color = AssignTheme.colors.primaryContainer)
                ) {
                    Text(
                        text = stringResource(R.string.tickets_assign_cancel),
                        style = MaterialTheme.typography.labelMedium,
                        textAlign = TextAlign.Center,
                        color = AssignTheme.colors.onBackground
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // No text colour is set for the label, so it takes the content colour that
                // ButtonDefaults.buttonColors pairs with the primaryContainer background.
                Button(
                    modifier = Modifier.weight(1f),
                    onClick = { onConfirm() },
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer)
                ) {
                    Text(
                        text = stringResource(R.string.tickets_assign_accept_ticket),
                        style = MaterialTheme.typography.labelMedium,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Draws one ticket as an icon beside a two-line block, with the section on top and the status
 * below in a smaller grey style. It is called once per ticket from the assign card.
 */
@Composable
fun PendingTicketItem(
    titleText: String,
    statusText: String
) {
    // The 8dp padding applies on all sides, inside the parent column's 8dp spacing.
    ConstraintLayout(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
    ) {
        val (
            ticketIcon,titleRef,statusRef) = createRefs()
        // Ticket icon
        Image(
            modifier = Modifier
                .constrainAs(ticketIcon) {
                    // Linking the icon's top to the title and its bottom to the status centres the
                    // 20dp icon vertically across the two-line block, not on the title alone.
                    top.linkTo(titleRef.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(statusRef.bottom)
                }
                .size(20.dp),
            painter = painterResource(id = R.drawable.ticket),
            contentDescription = "",
            contentScale = ContentScale.FillHeight,
        )
        // Title
        Text(
            modifier = Modifier.constrainAs(titleRef){
                // With both start and end linked and no width rule, the title keeps its own width
                // and the default 0.5 bias places it midway between the icon's end plus 4dp and
                // the parent end. Its bottom link to the status forms a vertical chain with the
                // status.
                top.linkTo(parent.top)
                start.linkTo(ticketIcon.end, margin = 4.dp)
                end.linkTo(parent.end)
                bottom.linkTo(statusRef.top)
            },
            text = titleText,
            color = Color(android.graphics.Color.parseColor("#121212")),
            style = MaterialTheme.typography.titleSmall,
        )
        // Subtitle
        Text(
            modifier = Modifier.constrainAs(statusRef){
                // The status starts 8dp below the title. Its start and end links place it midway
                // between the title's start and the parent end. Its bottom link to the parent
                // closes the chain, so the item's height is the title's height, plus 8dp, plus the
                // status's height, plus the padding.
                top.linkTo(titleRef.bottom, margin = 8.dp)
                start.linkTo(titleRef.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            text = statusText,
            color = Color(android.graphics.Color.parseColor("#646464")),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
