/*
 * Draws a bordered white card that shows a confirmed answer: a tick icon, a localized text and an
 * edit icon in one row. Both icons call the same onResetCallback when tapped, and the composable
 * keeps no state of its own, so what a reset does is decided entirely by the caller.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

@Composable
fun Confirmed(onResetCallback: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.tick),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(20.dp)
                    .clickable {
                        // Tapping the tick resets just like tapping the edit icon, giving two
                        // touch targets for one action.
                        onResetCallback()
                    }
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.tickets_assign_step1_yes),
                modifier = Modifier.weight(1f),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyLarge
            )
            // At 24dp this icon is slightly larger than the 20dp tick.
            Image(
                painter = painterResource(id = R.drawable.edit),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onResetCallback()
                    }
            )
        }
    }
}
