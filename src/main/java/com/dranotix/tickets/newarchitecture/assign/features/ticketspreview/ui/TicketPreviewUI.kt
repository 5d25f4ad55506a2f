/*
 * Turns an AssignEntity into the TicketPreviewUI state that a ticket card shows. A Receiver ticket
 * gets only a title saying it was assigned to you or your dependant, plus a continue action that
 * opens the barcode screen. A Sender ticket gets a status, an "assigned to" line and actions
 * chosen from that status and a flag on the bridge. All text comes from the PSDK bridge given by
 * AssignInjector, and a missing bridge or string becomes an empty string. Each action captures the
 * nullable navigation, so it does nothing when navigation is null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation

internal fun AssignEntity.mapToUI(
    orderId: String?,
    currentUser: CurrentUser?,
    navigation: TicketPreviewNavigation?
): TicketPreviewUI = when (val type = this.type) {
    is AssignEntity.Type.Receiver -> {
        // The "you" or "your dependant" wording is passed as an extra argument to the assigned-to
        // string resource.
        val assignedToYou = AssignInjector.getPSDKBridge()?.getStringResource(R.string.tickets_assign_assigned_to, 
            if (type.isDependant) {
                AssignInjector.getPSDKBridge()?.getStringResource(R.string.tickets_assign_your_dependant) ?: ""
            } else {
                AssignInjector.getPSDKBridge()?.getStringResource(R.string.tickets_assign_you) ?: ""
            }) ?: ""
        TicketPreviewUI(
            statusUI = null,
            title = assignedToYou,
            onContinueClick = {
                navigation?.openBarcodeScreen()
            },
            onTransferClick = null,
            onActionClick = null
        )
    }

    is AssignEntity.Type.Sender -> {
        // The ticket counts as the user's own if its assign type is "SELF" or the assignee's email
        // or phone matches the current user's.
        val isMine = type.assignType == "SELF" ||
                type.assignee.email.isEqualsTo(currentUser?.email) ||
                type.assignee.phone.isEqualsTo(currentUser?.phone)

        // The status is hidden for the user's own tickets unless they were assigned to a dependant
        val showInfo = !isMine || type.isDependant

        // Worked case: if the ticket is the user's own and not for a dependant, showInfo is false,
        // so statusUI is null. The card then shows no status and no pending prefix, and it keeps
        // the continue action.
        val statusUI = when (type.status) {
            AssignEntity.STATUS.AVAILABLE -> TicketPreviewUI.STATUS.AVAILABLE
            AssignEntity.STATUS.NOT_AVAILABLE -> TicketPreviewUI.STATUS.NOT_AVAILABLE
            AssignEntity.STATUS.PENDING -> TicketPreviewUI.STATUS.PENDING
            AssignEntity.STATUS.ACCEPTED -> TicketPreviewUI.STATUS.ACCEPTED
            AssignEntity.STATUS.SCANNED -> TicketPreviewUI.STATUS.SCANNED
        }.takeIf { showInfo }

        // The action only exists when the bridge reports assignFlowEnabled as true, and a null
        // bridge counts as disabled.
        val onActionClick: (() -> Unit)? = if (AssignInjector.getPSDKBridge()?.assignFlowEnabled == true) {
            {
                navigation?.openAssignFlow()
            }
        } else null
        
        // Continue and transfer never appear together: an ACCEPTED status gets transfer to the
        // ticket details instead of continue.
        val onContinueClick: (() -> Unit)? = if (statusUI != TicketPreviewUI.STATUS.ACCEPTED) {
            {
                navigation?.openBarcodeScreen()
            }
        } else null

        TicketPreviewUI(
            statusUI = statusUI,
            assignedTo = if (isMine) {
                AssignInjector.getPSDKBridge()?.getStringResource(R.string.tickets_assign_preview_assigned_to_you) ?: ""
            } else {
                // Another person's ticket reads as prefix, first name and last name, and the
                // pending prefix is used only while the visible status is PENDING.
                val prefixText = if (statusUI == TicketPreviewUI.STATUS.PENDING) {
                    AssignInjector.getPSDKBridge()?.getStringResource(R.string.tickets_assign_pending_to) ?: ""
                } else {
                    AssignInjector.getPSDKBridge()?.getStringResource(R.string.tickets_assign_preview_assigned_to) ?: ""
                }
                "$prefixText ${type.assignee.firstName} ${type.assignee.lastName}"
            }.let { baseText ->
                if (type.isDependant) {
                    // The dependant suffix is joined straight onto the text with no space, both
                    // for the user's own tickets and for others.
                    baseText + (AssignInjector.getPSDKBridge()?.getStringResource(R.string.tickets_assign_dependant_suffix) ?: "")
                } else {
                    baseText
                }
            },
            orderId = orderId,
            onContinueClick = onContinueClick,
            onTransferClick = if (statusUI == TicketPreviewUI.STATUS.ACCEPTED) {
                {
                    navigation?.openTicketDetailsScreen()
                }
            } else null,
            onActionClick = onActionClick,
        )
    }
}

/** What a ticket card shows of the ticket's assign, and what its buttons do. */
data class TicketPreviewUI(
    val statusUI: STATUS?,
    val title: String? = null,
    val subtitle: String? = null,
    val assignedTo: String? = null,
    val orderId: String? = null,
    val onContinueClick: (() -> Unit)?,
    val onTransferClick: (() -> Unit)?,
    val onActionClick: (() -> Unit)?,
) {
    /**
     * Each value is produced in mapToUI from the AssignEntity status of the same name.
     */
    enum class STATUS { AVAILABLE, NOT_AVAILABLE, PENDING, ACCEPTED, SCANNED }
}
