/*
 * Shows a blocking loading indicator as a small white dialog with a spinning aqua progress ring in
 * the middle. It has no parameters and no state of its own. The caller shows it by composing it
 * and hides it by no longer composing it.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dranotix.tickets.newarchitecture.assign.common.ui.theme.AssignTicketsAppTheme

@Composable
@Preview
fun ProgressDialog() {
    // Back presses and taps outside the dialog are turned off, and the dismiss callback is empty,
    // so the user can never close it. It goes away only when the caller's composition stops
    // including it.
    Dialog(
        onDismissRequest = { },
        DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The card is a fixed 110 by 110 dp square, whatever the screen size or font scale.
        Surface(
            modifier = Modifier
                .height(110.dp)
                .width(110.dp),
            color = Color.White,
            shape = MaterialTheme.shapes.medium
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // No progress value is passed, so the ring spins without end rather than showing a
                // fraction done.
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(64.dp)
                        .height(64.dp),
                    color = AssignTicketsAppTheme.colors.aqua,
                    strokeCap = StrokeCap.Round,
                    strokeWidth = 5.dp
                )
            }
        }
    }
}
