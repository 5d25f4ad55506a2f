/*
 * Declares the closed set of events for the assign-sender presentation package, each carrying only
 * the domain models (Event, Ticket, Contact, CountryOption, AssignInProgress) or flags it needs.
 * Every concrete event is a data class, object or enum constant that implements AssignSenderEvents
 * directly. The nested interfaces such as OnOwner and OnAssignee extend nothing and serve only as
 * name groups. Because the interface is sealed, a when over AssignSenderEvents can be exhaustive,
 * but it must list leaf events, since no group interface can be matched as a whole.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Being sealed, adding a new leaf event makes every exhaustive when over this type fail to compile
 * until the leaf is handled; internal keeps the events inside this module.
 */
internal sealed interface AssignSenderEvents {

    data class NewAssign(
        val event: Event,
    ) : AssignSenderEvents

    /**
     * Differs from NewAssign only by also carrying an existing AssignInProgress, so a handler can
     * tell a fresh start from resuming earlier state by the event type alone.
     */
    data class EditAssign(
        val event: Event,
        val assignInProgress: AssignInProgress
    ) : AssignSenderEvents

    /**
     * Payload-free events are singleton objects, so they are matched by identity and every send is
     * the same instance.
     */
    object OnAbort : AssignSenderEvents

    object OnResetNavigations : AssignSenderEvents

    object OnLearnMoreClick : AssignSenderEvents

    /**
     * OnOwner is a plain interface that AssignSenderEvents does not extend, so nothing implements
     * it; it only namespaces names like OnOwner.TicketSelected.Confirm.
     */
    interface OnOwner {
        interface TicketSelected {
            data class SwitchTicketsVisibility(
                val isOn: Boolean,
            ) : AssignSenderEvents

            /**
             * The map is keyed by String with a Boolean per key; data class equality compares maps
             * by content, so two events with equal maps are equal.
             */
            data class SelectedDependantTicketsChanged(
                val selectedDependantTickets: Map<String, Boolean>,
            ) : AssignSenderEvents

            /**
             * Both lists are nullable, so a handler must treat null separately from an empty list.
             */
            data class Edit(
                val ticket: Ticket,
                val preselectedTickets: List<Ticket>?,
                val editedDependantTickets: List<Ticket>?,
            ) : AssignSenderEvents

            data class Confirm(
                val ticket: Ticket,
                val dependantTickets: List<Ticket>?,
            ) : AssignSenderEvents

            object Cancel : AssignSenderEvents
        }

        interface TicketConfirmed {
            /**
             * Shares the simple name Edit with TicketSelected.Edit and others, so code must
             * qualify it with its enclosing group to pick the right event.
             */
            data class Edit(val ownerTicket: Ticket) : AssignSenderEvents
            object Reset : AssignSenderEvents
            object DismissUnassignTicketWarning : AssignSenderEvents

            object OnDismissEditInProgressWarning: AssignSenderEvents
        }

        interface SelectTicket {
            data class Click(val ticket: Ticket) : AssignSenderEvents
        }
    }

    interface OnAttending {
        object Reset : AssignSenderEvents
        object Yes : AssignSenderEvents
        object No : AssignSenderEvents
        object DismissUnableToUnassignWarning : AssignSenderEvents
        object DismissTransferDisabledWarning : AssignSenderEvents
    }

    interface OnAssignee {
        interface SelectTicket {
            data class Assign(val ticket: Ticket) : AssignSenderEvents
        }

        object ReturnToMyTickets : AssignSenderEvents

        object RequestStartTransfer : AssignSenderEvents
        object DismissNoTicketsAvailableForTransferWarning : AssignSenderEvents
        object DismissNoTransferrableTicketsError : AssignSenderEvents

        interface Confirmed {
            data class Edit(val contact: Contact) : AssignSenderEvents
            data class Delete(val contact: Contact, val ticket: Ticket) : AssignSenderEvents

            object OnDismissEditInProgressWarning : AssignSenderEvents

            interface CancelTransferDialog {
                object Dismiss : AssignSenderEvents
                data class Confirm(
                    val contact: Contact,
                    val assigneeTicket: Ticket,
                ) : AssignSenderEvents
            }
        }

        interface TicketSelected {
            interface ContactSelected {
                data class Edit(
                    val contact: Contact,
                    val preselectedTickets: List<Ticket>?,
                    val editedDependantTickets: List<Ticket>?,
                ) : AssignSenderEvents
                /**
                 * Unlike the owner-side Confirm, dependantTickets is non-null here, so passing no
                 * dependants means an empty list.
                 */
                data class Confirm(
                    val contact: Contact,
                    val ticket: Ticket,
                    val dependantTickets: List<Ticket>,
                ) : AssignSenderEvents
                object DismissConfirmContactEditDialog : AssignSenderEvents
                data class SelectedDependantTicketsChanged(
                    val contact: Contact,
                    val selectedDependantTickets: Map<String, Boolean>,
                ) : AssignSenderEvents
                data class SwitchTicketsVisibility(
                    val isOn: Boolean,
                ) : AssignSenderEvents
                /**
                 * Distinct from SelectContact.Cancel below even though both carry only a Ticket; a
                 * branch for one never catches the other.
                 */
                data class Cancel(
                    val ticket: Ticket,
                ) : AssignSenderEvents
                object DismissUnableToAssignSeatWarning : AssignSenderEvents
                object NotificationSent : AssignSenderEvents
                object MessageComposerClosed : AssignSenderEvents
                object MessageComposerClosedForTransferCancelled : AssignSenderEvents
                object TransferCancelledNotified : AssignSenderEvents
                data class UnselectContact(val ticket: Ticket) : AssignSenderEvents
            }

            interface SelectContact {
                interface FromRecent {
                    data class Select(
                        val ticket: Ticket,
                        val contact: Contact,
                    ) : AssignSenderEvents
                }

                interface AddFromMyContacts {
                    data class SelectContact(
                        val contact: Contact
                    ) : AssignSenderEvents
                    /**
                     * Carries an android.net.Uri rather than a Contact, so turning it into a
                     * Contact is left to whoever handles the event.
                     */
                    data class RequestContactDetails(
                        val contactUri: Uri
                    ) : AssignSenderEvents
                    object Click : AssignSenderEvents
                    object Dismiss : AssignSenderEvents
                }

                interface EnterManually {
                    object Click : AssignSenderEvents
                    object UseMail : AssignSenderEvents
                    object UsePhone : AssignSenderEvents
                    /**
                     * Combines a Contact with a nullable dependant list and a sendOne flag, all
                     * compared together by data class equality.
                     */
                    data class EditContact(
                        val contact: Contact,
                        val dependantTickets: List<Ticket>?,
                        val sendOne: Boolean
                    ) : AssignSenderEvents
                    data class SelectCountryOption(val countryOption: CountryOption) :
                        AssignSenderEvents

                    object Cancel : AssignSenderEvents
                    data class Confirm(val contact: Contact) : AssignSenderEvents

                    /**
                     * Each enum constant is itself an event, so a when can match GoBack, Edit and
                     * CloseEdit individually or the whole enum with one is check.
                     */
                    enum class AssignUpdateIncomplete : AssignSenderEvents {
                        GoBack,
                        Edit,
                        CloseEdit
                    }

                    data class OpenCountrySelector(val countryOption: CountryOption) :
                        AssignSenderEvents

                    object DismissCountrySelector : AssignSenderEvents
                }

                /**
                 * Sits at the SelectContact level, separate from ContactSelected.Cancel, and needs
                 * its own branch in any exhaustive when.
                 */
                data class Cancel(val ticket: Ticket) : AssignSenderEvents
            }
        }
    }
}
