/*
 * Renders the ticket-transfer sender screen as a Compose tree driven by AssignSenderViewModel
 * state. AssignSheet collects the view state, dispatches the caller's initial event once, and
 * overlays a warning sheet or progress dialog based on viewStatus. It then shows the stepper, the
 * intro text, step 1 always, and steps 2 and 3 only when the state holds them. All user input
 * flows back as AssignSenderEvents through viewModel.dispatch, and screen changes go through
 * AssignSenderNavigator. Intro also acts on the state's showTransferFAQ flag by navigating to the
 * FAQs and then dispatching OnResetNavigations.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1.Step1Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2.Step2Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.Step3Section

/**
 * The system back gesture and the bottom button both lead to the same place,
 * navigator.toMyTicketsScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AssignSheet(
    viewModel: AssignSenderViewModel,
    initialEvent: AssignSenderEvents,
    navigator: AssignSenderNavigator
) {
    // While this composable is in composition, system back goes to the my-tickets screen instead
    // of the default back behaviour.
    BackHandler {
        navigator.toMyTicketsScreen()
    }

    // Until the view model's flow emits, the screen renders with a default AssignSenderState, so
    // the first frame can show empty steps.
    val state by viewModel.viewState.collectAsState(initial = AssignSenderState())

    // The Unit key runs this effect once each time the composable enters composition, so
    // recompositions do not dispatch initialEvent again.
    LaunchedEffect(key1 = Unit) {
        viewModel.dispatch(initialEvent)
    }

    // These overlays are drawn in addition to the content below rather than replacing it. Idle
    // adds nothing.
    when (state.viewStatus) {
        is AssignSenderState.ViewStatus.Error -> {
            WarningSheet(
                state = rememberModalBottomSheetState(),
                titleText = stringResource(id = R.string.tickets_assign_something_wrong),
                bodyText = stringResource(id = R.string.tickets_assign_resubmit),
                buttonText = stringResource(id = R.string.tickets_assign_ok)
            ) {
                // Confirming the warning only dispatches OnResetNavigations. The sheet stays shown
                // for as long as viewStatus remains Error.
                viewModel.dispatch(AssignSenderEvents.OnResetNavigations)
            }
        }
        AssignSenderState.ViewStatus.Idle -> {

        }
        AssignSenderState.ViewStatus.Loading -> {
            ProgressDialog()
        }
    }

    Column(
        modifier = Modifier
            .padding(8.dp)
    ) {
        Stepper(stepper = state.stepper)
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            // Only Intro receives this lambda. The step sections get their own lambdas that
            // forward to the same dispatch.
            val onEvent: (AssignSenderEvents) -> Unit = { event ->
                viewModel.dispatch(event)
            }
            Intro(state, onEvent, navigator)
            Spacer(modifier = Modifier.height(24.dp))
            Step1Section(
                step1 = state.step1,
                onEvent = { viewModel.dispatch(it) },
                navigator = navigator
            )
            // step2 and step3 are nullable, and each section appears together with its leading
            // spacer only when its value is non-null.
            state.step2?.let {
                Spacer(modifier = Modifier.height(16.dp))
                Step2Section(step2 = it, onEvent = { event -> viewModel.dispatch(event) })
            }
            state.step3?.let {
                Spacer(modifier = Modifier.height(16.dp))
                Step3Section(step3 = it, onEvent = { event -> viewModel.dispatch(event) }, navigator = navigator)
            }
            Spacer(modifier = Modifier.height(8.dp))
            Button(
                onClick = { navigator.toMyTicketsScreen() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AssignTheme.colors.primaryContainer
                )
            ) {
                Text(stringResource(R.string.tickets_assign_back_to_tickets))
            }
        }
    }
}

/**
 * Shows the title, the intro paragraph with coloured spans, and performs FAQ navigation when the
 * state asks for it.
 */
@Composable
private fun Intro(
    state: AssignSenderState,
    onEvent: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator
) {
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        text = stringResource(id = R.string.tickets_assign_transfer_tickets),
        color = Color("#121212".toColorInt()),
        style = MaterialTheme.typography.titleLarge
    )
    Spacer(modifier = Modifier.height(8.dp))
    val intro = stringResource(id = R.string.tickets_assign_transfer_tickets_others)
    val introAnnotatedString = buildAnnotatedString {
        append(intro)
        // The grey span starts where the transfer substring begins, and the blue span starts where
        // the learn-more substring begins. Both spans run to the end of the text, and the later
        // blue style wins where they overlap. For example, with a 40-character intro, grey
        // starting at 20 and learn-more at 30, characters 20–29 are grey and 30–39 are blue.
        addStyle(
            SpanStyle(color = Color("#777777".toColorInt())),
            start = intro.indexOf(string = stringResource(id = R.string.tickets_assign_transfer_tickets_others_transfer)),
            end = intro.length
        )

        val learnMoreStart = intro.indexOf(string = stringResource(id = R.string.tickets_assign_transfer_tickets_others_learnmore))
        addStyle(
            SpanStyle(color = Color("#0b58df".toColorInt())),
            start = learnMoreStart,
            end = intro.length
        )
    }
    // The click offset is ignored, so a tap anywhere in the paragraph dispatches OnLearnMoreClick,
    // not just a tap on the blue part.
    ClickableText(
        text = introAnnotatedString,
        style = MaterialTheme.typography.bodyMedium,
        onClick = { offset ->
            onEvent(AssignSenderEvents.OnLearnMoreClick)
        }
    )
    // This runs during composition, so it repeats on every recomposition while showTransferFAQ
    // stays true. OnResetNavigations is dispatched right after each navigation.
    if (state.showTransferFAQ) {
        navigator.toFaqs()
        onEvent(AssignSenderEvents.OnResetNavigations)
    }
}
