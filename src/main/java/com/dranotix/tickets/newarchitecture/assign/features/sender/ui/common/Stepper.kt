/*
 * Shows which step of three the sender is on as a label, and shows nothing while the stepper is
 * OFF.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper

/** The step the sender is on, out of three; nothing before the flow starts. */
@Composable
internal fun Stepper(stepper: Stepper) {
    if (stepper != Stepper.OFF) {
        // The ordinal is used as the step number, so the label is right only while OFF is declared
        // first and ONE, TWO and THREE sit at ordinals 1 to 3.
        Text(stringResource(R.string.tickets_assign_step_of, stepper.ordinal), style = MaterialTheme.typography.labelMedium)
    }
}
