/*
 * Shows two full-width, white, thin-bordered cards, "yes" first and "no" second, and calls the
 * matching callback when one is tapped. Both cards and the spacer are emitted straight into the
 * caller's layout, so they stack vertically only when this is called inside a vertical container
 * such as a Column.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Options(onYesCallback : () -> Unit, onNoCallback : () -> Unit) {
    // Both cards use the same shape, colours and border, so a styling change must be made to both.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The clickable modifier covers the whole card, so a tap anywhere on its full
                // width counts as a choice.
                onYesCallback()
            },
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            1.dp,
            Color(
                android.graphics.Color.parseColor("#d6d6d6")
            )
        )
    ){
        Text(stringResource(R.string.tickets_assign_step1_yes), modifier = Modifier.padding(16.dp))
    }

    // This gives an 8dp gap only when the parent lays out its children vertically.
    Spacer(modifier = Modifier.height(8.dp))

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Mirrors the first card but reports the negative choice.
                onNoCallback()
            },
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            1.dp,
            Color(
                android.graphics.Color.parseColor("#d6d6d6")
            )
        )
    ){
        Text(stringResource(R.string.tickets_assign_step1_no), modifier = Modifier.padding(16.dp))
    }
}
