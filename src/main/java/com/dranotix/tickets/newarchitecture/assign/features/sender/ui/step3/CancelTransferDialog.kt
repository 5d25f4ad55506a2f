/*
 * Shows a modal bottom sheet with a title, an explanatory body and a row of cancel and confirm
 * buttons. A ConstraintLayout places each child, and each child's placement comes from a separate
 * constraint class that receives the references it links to. The two button constraint classes
 * also receive the other button's nullable callback, so a missing action changes how the row is
 * split. Nullable callbacks are replaced with no-op lambdas wherever Compose needs a non-null one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * Bottom sheet that asks the user to either confirm or cancel the transfer.
 *
 * @param sheetState - maintains state of this modal bottom sheet
 * @param dialogTitle - title of the bottom sheet
 * @param dialogBody - body of the bottom sheet with explanation
 * @param closeButtonText - text of the cancel button
 * @param confirmButtonText - text of the confirm button
 * @param onCancel - action for cancel button
 * @param onConfirm - action for confirm button
 * @param onDismissRequest - action when the sheet is dismissed; falls back to [onCancel]
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CancelTransferDialog(
    sheetState: SheetState,
    dialogTitle: String,
    dialogBody: String,
    closeButtonText: String,
    confirmButtonText: String,
    onCancel: (() -> Unit)?,
    onConfirm: (() -> Unit)?,
    onDismissRequest: (() -> Unit)? = null,
    ) {

    // Dismissing the sheet runs onDismissRequest if given, else onCancel, else nothing, so with
    // only onCancel supplied, dismissal and the cancel button do the same thing.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest ?: onCancel ?: { },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // The 12dp side padding plus each button's own 8dp side padding puts the visible buttons
        // 20dp from the sheet's edges, and the 32dp bottom padding keeps them off the lower edge.
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
                .fillMaxWidth(),
        ) {
            // All four references are created before any child because the constraint objects
            // refer to siblings declared later, such as the title linking to the subtitle.
            val (title, subtitle, confirmButton, cancelButton) = createRefs()

            Text(
                text = dialogTitle,
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp)
                    .fillMaxWidth()
                    .constrainAs(title, CancelTransferDialogTitleConstraints(subtitle)),
                style = MaterialTheme.typography.titleLarge
            )

            Text(
                text = dialogBody,
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp)
                    .fillMaxWidth()
                    .constrainAs(subtitle, CancelTransferDialogSubtitleConstraints(title)),
                color = AssignTheme.colors.secondaryIcon,
                style = MaterialTheme.typography.bodyMedium
            )

            // The cancel button is drawn even when onCancel is null, in which case a click does
            // nothing; onConfirm is passed so its constraints can decide whether it shares the
            // row.
            OutlinedButton(
                onClick = onCancel ?: { },
                modifier = Modifier
                    .padding(top = 10.dp, start = 8.dp, end = 8.dp)
                    .height(48.dp)
                    .constrainAs(cancelButton, CancelTransferDialogCancelButtonConstraints(onConfirm, confirmButton, subtitle)),
                border = BorderStroke(width = 1.dp, color = Color(0xFFECE9E9)),
                shape = RectangleShape
            ) {
                CancelTransferDialogCancelButtonLabel(closeButtonText)
            }

            // The confirm button's constraints receive onCancel, mirroring the cancel button, and
            // align its top with the cancel button's top so both sit in one row.
            Button(
                onClick = onConfirm ?: { },
                modifier = Modifier
                    .padding(top = 10.dp, start = 8.dp, end = 8.dp)
                    .height(48.dp)
                    .constrainAs(confirmButton, CancelTransferDialogConfirmButtonConstraints(onCancel, cancelButton)),
                border = BorderStroke(width = 1.dp, color = AssignTheme.colors.primaryContainer),
                colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer),
                shape = RectangleShape
            ) {
                CancelTransferDialogConfirmButtonLabel(confirmButtonText)
            }
        }
    }

}
