/*
 * Renders one contact as a white, bordered, full-width card whose tap passes that contact to
 * onClick. Inside, a ConstraintLayout puts a contact icon at the start, the full name above the
 * info text, and, only when onUnselect is non-null, a trailing edit icon whose tap calls
 * onUnselect. Whether onUnselect is null decides both if that icon is drawn and where the name's
 * end edge is anchored.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Passing no onUnselect gives a plain, tappable card; passing one adds the edit icon as a second
 * tap target.
 */
@Composable
fun Contact(
    contact: Contact,
    onClick: (Contact) -> Unit,
    onUnselect: (() -> Unit)? = null,
) {
    /**
     * Contact Card
     */
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = {
                    onClick.invoke(contact)
                },
            ),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6"))),
    ) {
        /**
         * Contact Constraint Layout
         */
        ConstraintLayout(
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            // All four references are created every time, but unselect is only attached to a
            // composable and linked to when onUnselect is non-null.
            val (
                contactIcon,
                name,
                detail,
                unselect,
            ) = createRefs()
            /**
             * Contact Icon
             */
            Image(
                painter = painterResource(id = R.drawable.contact),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(contactIcon) {
                        // Linking the icon's top to the name's top and its bottom to the detail's
                        // bottom centres the 24dp icon vertically across both text lines.
                        top.linkTo(name.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(detail.bottom)
                    }
                    .size(24.dp),
                contentScale = ContentScale.Crop,
            )
            /**
             * Contact Name
             */
            Text(
                text = "${contact.firstName} ${contact.lastName}",
                modifier = Modifier.constrainAs(name) {
                    // The 10dp margin is the only horizontal gap between the icon and the texts,
                    // because the detail text copies the name's start.
                    start.linkTo(contactIcon.end, margin = 10.dp)

                    // The name and detail link to each other top-to-bottom, so the two texts stack
                    // as one vertical group below the parent's top.
                    top.linkTo(parent.top)
                    bottom.linkTo(detail.top)

                    // With the edit icon present, the name stops at the icon's start so a long
                    // name cannot run under it.
                    if (onUnselect != null) {
                        end.linkTo(unselect.start)
                    } else {
                        end.linkTo(parent.end)
                    }
                    // fillToConstraints makes the name exactly as wide as the span between its
                    // start and end anchors.
                    width = Dimension.fillToConstraints
                },
                style = MaterialTheme.typography.titleMedium,
                color = Color(android.graphics.Color.parseColor("#121212")),
            )
            /**
             * Contact Details
             */
            Text(
                text = contact.info,
                modifier = Modifier.constrainAs(detail) {
                    // Using the name's start and end gives the detail text the same left edge and
                    // width as the name.
                    start.linkTo(name.start, margin = 0.dp)
                    end.linkTo(name.end, margin = 0.dp)
                    top.linkTo(name.bottom)

                    width = Dimension.fillToConstraints
                },
                style = MaterialTheme.typography.bodyMedium,
                color = Color(android.graphics.Color.parseColor("#646464")),
            )
            /**
             * Unselect Contact Icon
             */
            if (onUnselect != null) {
                // The icon's own clickable handles taps on it, so a tap there calls onUnselect.
                Image(
                    painter = painterResource(id = R.drawable.edit),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(unselect) {
                            // Like the contact icon, this 20dp icon is centred across both text
                            // lines, but pinned to the parent's end.
                            top.linkTo(name.top)
                            end.linkTo(parent.end)
                            bottom.linkTo(detail.bottom)
                        }
                        .size(20.dp)
                        .clickable(
                            onClick = {
                                onUnselect.invoke()
                            },
                        ),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
