/*
 * Shows a Material 3 modal bottom sheet whose content WarningSheetConstraintContent lays out
 * inside a padded, full-width ConstraintLayout.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/** A bottom sheet with an icon, a title, a body and one button that closes it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningSheet(
    state: SheetState,
    titleText: String,
    bodyText: String,
    buttonText: String,
    onClose: () -> Unit
) {
    // The same onClose serves both a dismissal of the sheet, such as a swipe down, and the button.
    ModalBottomSheet(onDismissRequest = onClose, sheetState = state) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // WarningSheetConstraintContent returns a function, which is invoked at once inside
            // this ConstraintLayout scope.
            WarningSheetConstraintContent(this, 0, {}, titleText, bodyText, onClose, buttonText)()
        }
    }
}
