/*
 * Holds the sender side of an assign flow as one immutable tree of nested data classes, with one
 * block per step. Step1 always exists with empty defaults, while Step2 and Step3 stay null until
 * they are set, so a null check shows whether a step has been reached. Inside each step, nullable
 * sub-blocks for options, selections, dialogs, notifications and confirmations are null when there
 * is nothing of that kind to render. Every property is a val, so a change means copying with new
 * values, and equality is structural except for Step1.Confirmed, which compares by identity.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase

/**
 * State of the assign flow, modelled as a sequence of steps.
 */
internal data class AssignSenderState(
    val stepper: Stepper = Stepper.OFF,
    val viewStatus: ViewStatus = ViewStatus.Idle,
    val showTransferFAQ: Boolean = false,

    // ---- View Blocks
    val step1: Step1 = Step1(),
    val step2: Step2? = null,
    val step3: Step3? = null,
) {
    /**
     * Screen-wide status kept apart from the step blocks. Idle and Loading are singletons and
     * Error carries a message string, so a when over this sealed class needs only these three
     * branches.
     */
    sealed class ViewStatus {
        object Idle : ViewStatus()
        object Loading : ViewStatus()
        data class Error(val msg: String) : ViewStatus()
    }

    /**
     * First step of the flow. eventName defaults to an empty string, and options and confirmed
     * default to null, so a bare Step1() has no view to show and no choice made.
     */
    data class Step1(
        val eventName: String = "",
        val isCompleted: Boolean = false,

        // The view to consume for step 1
        val options: Options? = null,
        /**
         * The choice for step 1 has been made.
         */
        val confirmed: Confirmed? = null,
    ) {
        // Identity-based marker: every instance is a distinct signal.
        class Confirmed
        /**
         * Three independent flags, all false by default, so Options() with no arguments asks for
         * none of them.
         */
        data class Options(
            val showTransferDisabled: Boolean = false,
            val showUnableToUnassign: Boolean = false,
            val goToTransferFlow: Boolean = false,
        )
    }

    /**
     * tickets is the only field without a default, so a Step2 cannot be built without passing a
     * ticket list.
     */
    data class Step2(
        val isCompleted: Boolean = false,

        val tickets: List<Ticket>,

        /**
         * The dependant tickets selection.
         */
        val dependantSelection: DependantSelection? = null,
        /**
         * The choice for this ticket has been made.
         */
        val confirmed: Confirmed? = null,
        val showEditInProgressWarning: Boolean = false,
    ) {
        /**
         * dependantTickets and preselectedTickets are nullable lists, so null and an empty list
         * are distinct states. The confirm button starts enabled, while the edit and
         * list-visibility flags start false.
         */
        data class DependantSelection(
            val ticket: Ticket,
            val dependantTickets: List<Ticket>?,
            val preselectedTickets: List<Ticket>? = null,
            val isConfirmButtonEnabled: Boolean = true,
            val isEditOperation: Boolean = false,
            val isTicketsListVisible: Boolean = false,
        )

        /**
         * selectedTicket is required, and dependantTickets defaults to null when none are given.
         */
        data class Confirmed(
            val showUnableToUnassignWarning: Boolean = false,

            val selectedTicket: Ticket,
            val dependantTickets: List<Ticket>? = null,
        )
    }

    /**
     * Represents the assign process for a particular ticket.
     */
    data class Step3(
        val isCompleted: Boolean = false,

        val showNoTransferrableTicketsError: Boolean = false,
        val showTransferWarning: Boolean = false,
        val startTransferFlow: Boolean = false,
        val goToManageTickets: GoToManageTickets? = null,

        val tickets: List<Ticket>? = null,

        /**
         * The contact selection flow.
         */
        val assigneeSelection: AssigneeSelection? = null,
        /**
         * The choice for this ticket has been made.
         */
        val confirmed: Confirmed? = null,

        val showEditInProgressWarning: Boolean = false,
    ) {
        /**
         * Wraps the event id, so a non-null goToManageTickets in Step3 always carries it.
         */
        data class GoToManageTickets(val eventId: String)

        /**
         * The type does not force only one of selectContact, contactSelected and
         * contactAlreadyAssignedError to be non-null at a time. Each can be set or left null on
         * its own.
         */
        data class AssigneeSelection(
            val tickets: List<SelectionTicket>?,
            val selectContact: SelectContact? = null,
            val contactSelected: ContactSelected? = null,
            val contactAlreadyAssignedError: ContactAlreadyAssignedError? = null
        ) {
            /**
             * Pairs a ticket with its selection flag, which defaults to false.
             */
            data class SelectionTicket(
                val ticket: Ticket,
                val isSelected: Boolean = false,
            )

            data class ContactAlreadyAssignedError(val contact: Contact)

            /**
             * recentContacts has no default and must be passed, even as null. source defaults to
             * null.
             */
            data class SelectContact(
                val source: Source? = null,
                val recentContacts: List<Contact>?
            ) {
                /**
                 * Three input variants, each built only from defaulted fields, so Mail(), Phone()
                 * and Native() are all valid with no arguments.
                 */
                sealed class Source {
                    data class Mail(
                        val defaultContact: Contact? = null,
                        val error: ContactValidator.ContactErrorType? = null
                    ) : Source()

                    /**
                     * Adds country selection to the contact input. error holds a
                     * ContactValidator.ContactErrorType, or null when there is none.
                     */
                    data class Phone(
                        val defaultContact: Contact? = null,
                        val error: ContactValidator.ContactErrorType? = null,
                        val isCountrySelectorOpened: Boolean = false,
                        val defaultCountry: CountryOption? = null,
                        val countryOptions: List<CountryOption>? = null,
                    ) : Source()

                    data class Native(
                        val showContactPicker: Boolean = false,
                        val contactDetails: ContactDetails? = null,
                    ) : Source()
                }
            }

            /**
             * contact is required. The remaining fields follow DependantSelection, plus two
             * optional dialogs that are null when no dialog is shown.
             */
            data class ContactSelected(
                val contact: Contact,
                val preselectedTickets: List<Ticket>? = null,
                val isConfirmButtonEnabled: Boolean = true,
                val isEditOperation: Boolean = false,
                val dependantTickets: List<Ticket>? = null,
                val isTicketsListVisible: Boolean = false,
                val showConfirmContactEditDialog: ShowConfirmContactEditDialog? = null,
                val assignUpdateIncompleteDialog: AssignUpdateIncomplete? = null,
            ) {
                /**
                 * Keeps both the earlier and the new contact, so the dialog can show them side by
                 * side.
                 */
                data class ShowConfirmContactEditDialog(val previousContact: Contact, val updatedContact: Contact)
            }
        }

        /**
         * tickets is required. The sent and cancelled notifications are separate nullable fields,
         * and both share the TransferSentOrCancelledNotification type.
         */
        data class Confirmed(
            val showCancelTransferDialog: ShowCancelTransferDialog? = null,
            val tickets: List<ConfirmedTicket>,
            val transferSentNotification: TransferSentOrCancelledNotification? = null,
            val transferCancelledNotification: TransferSentOrCancelledNotification? = null,
        ) {
            /**
             * status is written out in full because the name of this nested Assignee hides the
             * domain model Assignee. It defaults to PENDING.
             */
            data class Assignee(
                val contact: Contact,
                val canDelete: Boolean,
                val canEdit: Boolean,
                val selectedTicket: Ticket,
                val dependantTickets: List<Ticket>?,
                val status: com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee.Status =
                    com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee.Status.PENDING,
            )

            /**
             * An assignee of null is how the state holds a confirmed ticket that has no assignee.
             */
            data class ConfirmedTicket(
                val ticket: Ticket,
                val assignee: Assignee? = null,
            )

            /**
             * Holds both the contact and the ticket that the cancel dialog refers to.
             */
            data class ShowCancelTransferDialog(val contact: Contact, val ticket: Ticket)

            /**
             * Used for both sent and cancelled notifications. Both the mail or SMS message and the
             * toast message are optional.
             */
            data class TransferSentOrCancelledNotification(
                val contact: Contact,
                val mailOrSmsMessage: MailOrSmsMessage? = null,
                val toastMessage: ToastMessage? = null
            ) {
                /**
                 * TransferSent wraps the message built by GetTransferSentMessageUseCase, while
                 * TransferCancelled is a singleton with no payload.
                 */
                sealed class ToastMessage {
                    data class TransferSent(val message: GetTransferSentMessageUseCase.TransferSentMessage) : ToastMessage()

                    object TransferCancelled : ToastMessage()
                }

                /**
                 * Each variant wraps the message type of its own use case, one for accepted
                 * tickets and one for cancelled tickets.
                 */
                sealed class MailOrSmsMessage {
                    data class TicketsAccepted(val message: GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage) : MailOrSmsMessage()

                    data class TicketsCancelled(val message: GetTicketsCancelledMessageUseCase.CancelledTicketsMessage) :
                        MailOrSmsMessage()
                }
            }
        }
    }


}
