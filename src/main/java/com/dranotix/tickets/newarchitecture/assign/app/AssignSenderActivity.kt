/*
 * Shows the assign-sender sheet for creating a new assign or editing one already in progress.
 * Callers build the launch intent with newAssign or editAssign, which store a FlowType and the
 * parcelable UI models as extras. onCreate reads these extras and converts them to domain objects.
 * It wraps them in a NewAssign or EditAssign event and hands that event to AssignSheet as its
 * starting point, along with the sender view model and a navigator.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.toDomain

class AssignSenderActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val psdkBridge = AssignInjector.getPSDKBridge()

        // initAssignSender has to run before getAssignSenderViewModel is called. When no bridge is
        // available, setContent is never reached and the activity shows no content.
        if (psdkBridge != null) {
            AssignInjector.initAssignSender(this, psdkBridge)
            setContent {
                MaterialTheme {
                    Surface(color = MaterialTheme.colorScheme.background) {
                        // The intent must come from newAssign or editAssign. If the extra is
                        // absent, the null value makes the non-null cast throw.
                        val flowType = intent.getSerializableExtra(
                            EXTRA_OPERATION,
                        ) as FlowType
                        val event = when (flowType) {
                            // The !! throws if EXTRA_EVENT is missing, so a NEW flow needs the
                            // event extra.
                            FlowType.NEW -> AssignSenderEvents.NewAssign(
                                intent.getParcelableExtra<EventUI>(
                                    EXTRA_EVENT,
                                )!!.toDomain(),
                            )
                            // An EDIT flow needs both the event and the assign-in-progress extras.
                            // Either one missing throws at its !!.
                            FlowType.EDIT -> AssignSenderEvents.EditAssign(
                                event = intent.getParcelableExtra<EventUI>(
                                    EXTRA_EVENT,
                                )!!.toDomain(),
                                assignInProgress = intent.getParcelableExtra<AssignInProgressUI>(
                                    EXTRA_ASSIGN_IN_PROGRESS,
                                )!!.toDomain(),
                            )
                        }
                        val viewModel = AssignInjector.getAssignSenderViewModel()
                        // The navigator is given only the event id, which is read again from the
                        // same EXTRA_EVENT parcelable.
                        val navigator = AssignSenderNavigatorImpl(this@AssignSenderActivity, intent.getParcelableExtra<EventUI>(EXTRA_EVENT)!!.id)
                        AssignSheet(viewModel = viewModel, initialEvent = event, navigator = navigator)
                    }
                }
            }
        }
    }

    companion object {
        const val PARAM = "assign_params"
        private const val EXTRA_OPERATION = "assign_operation"
        private const val EXTRA_EVENT = "assign_event"
        private const val EXTRA_ASSIGN_IN_PROGRESS = "assign_in_progress"

        /**
         * Builds the intent for the NEW flow with the operation and event extras. No
         * assign-in-progress extra is added.
         */
        fun newAssign(context: Context, event: EventUI) = Intent(
            context,
            AssignSenderActivity::class.java,
        ).apply {
            putExtra(EXTRA_OPERATION, FlowType.NEW)
            putExtra(EXTRA_EVENT, event)
        }

        /**
         * Builds the intent for the EDIT flow. It carries all three extras that onCreate reads for
         * FlowType.EDIT.
         */
        fun editAssign(
            context: Context,
            event: EventUI,
            assignInProgress: AssignInProgressUI,
        ) = Intent(
            context,
            AssignSenderActivity::class.java,
        ).apply {
            putExtra(EXTRA_OPERATION, FlowType.EDIT)
            putExtra(EXTRA_EVENT, event)
            putExtra(EXTRA_ASSIGN_IN_PROGRESS, assignInProgress)
        }

        /**
         * Enum classes are Serializable, so putExtra stores the flow type as a Serializable extra
         * and onCreate reads it back with getSerializableExtra.
         */
        enum class FlowType {
            NEW,
            EDIT,
        }
    }
}
