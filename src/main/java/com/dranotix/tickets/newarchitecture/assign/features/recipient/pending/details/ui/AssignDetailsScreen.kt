/*
 * Shows the details of a pending assign and drives the accept flow through a single view model. On
 * first composition it sends a load event, then renders whatever the collected view state holds.
 * The details part shows the sheet, an error toast and a progress dialog. The accept part shows a
 * success toast with navigation, an error warning sheet and its own progress dialog. User actions
 * go back to the view model as events or out through the navigator.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import android.widget.Toast

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel

import com.dranotix.tickets.R

@ExperimentalMaterial3Api
@Composable
internal fun AssignDetailsScreen(
    isArchtics: Boolean,
    eventId: String,
    assignId: String,
    viewModel: AssignDetailsViewModel,
    navigator: AssignDetailsNavigator,
) {
    val viewState by viewModel.viewState.collectAsState()

    // Keyed on Unit, so the load runs once when the screen enters composition, not on each
    // recomposition. Changed arguments alone would not reload it.
    LaunchedEffect(key1 = Unit) {
        viewModel.onEvent(
            AssignDetailsEvents.LoadDetails(
                isArchtics,
                eventId,
                assignId
            )
        )
    }

    viewState.details?.run {
        this.data?.run {
            // Resolved here because stringResource is composable and cannot be called inside the
            // onLearnMore click lambda.
            val learnMoreLink = stringResource(id = R.string.tickets_assign_learn_more_link_prod)
            AssignDetailsSheet(
                assignDetails = this,
                onCancel = {
                    navigator.close()
                },
                onConfirm = {
                    viewModel.onEvent(
                        AssignDetailsEvents.AcceptAssign(
                            isArchtics,
                            eventId,
                            assignId
                        )
                    )
                },
                onLearnMore = {
                    navigator.goToLearnMore(learnMoreLink)
                }
            )
        }
        this.error?.run {
            Toast.makeText(LocalContext.current, this, Toast.LENGTH_SHORT).show()
        }
        // This flag belongs to the details state. The accept state has a separate flag below, so
        // both progress dialogs can appear together.
        if (isLoading) {
            ProgressDialog()
        }
    }

    viewState.accept?.run {
        // Any non-null isAccepted value runs this block. Its ticketsCount both picks the plural
        // form and fills the placeholder, so a count of 1 selects the singular text.
        this.isAccepted?.run {
            Toast.makeText(
                LocalContext.current,
                pluralStringResource(
                    id = R.plurals.tickets_assign_assigned_tickets,
                    count = this.ticketsCount,
                    this.ticketsCount
                ),
                Toast.LENGTH_SHORT
            ).show()
            navigator.toMyTicketsScreen(eventId)
            // Sent after the navigation request so the view model learns the accept flow is
            // finished.
            viewModel.onEvent(AssignDetailsEvents.Finish)
        }
        this.error?.run {
            // Closing the sheet only sends OnCloseErrorMessage. The sheet stays until the view
            // model clears this error.
            WarningSheet(
                state = rememberModalBottomSheetState(),
                titleText = stringResource(id = R.string.tickets_assign_something_went_wrong),
                bodyText = stringResource(id = R.string.tickets_assign_resubmit_form),
                buttonText = stringResource(id = R.string.tickets_assign_ok),
                onClose = {
                    viewModel.onEvent(AssignDetailsEvents.OnCloseErrorMessage)
                },

                )
        }
        if (isLoading) {
            ProgressDialog()
        }
    }
}
