/*
 * Holds typed references to the transfer form of the layout tickets_fragment_send_tickets: a
 * FrameLayout root with a ScrollView, text views for the selected tickets and their section, row
 * and seats, and name and contact fields. Each input comes with a reset ImageButton and an error
 * TextView, plus a ComposeView for the country code, two link text views and a note field. inflate
 * builds the tree and delegates to bind, which looks the twenty-two children up in a fixed order
 * and creates the holder only when every one exists. Reading input and showing errors are done
 * through these fields by the binding's holder.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsFragmentSendTicketsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by searching the root's descendants; the root itself is a FrameLayout, not this
     * ScrollView.
     */
    @NonNull
    public final ScrollView ticketsTransferScroll;

    /**
     * The section, row and seat values each come with a separate label view, so label text and
     * value text can be set independently.
     */
    @NonNull
    public final TextView ticketsSendTicketsSelected;

    @NonNull
    public final TextView ticketsSendTicketsSectionLabel;

    @NonNull
    public final TextView ticketsSendTicketsSection;

    @NonNull
    public final TextView ticketsSendTicketsRowLabel;

    @NonNull
    public final TextView ticketsSendTicketsRow;

    @NonNull
    public final TextView ticketsSendTicketsSeatLabel;

    @NonNull
    public final TextView ticketsSendTicketsSeats;

    /**
     * Each name field is bound with its reset button and its error text, three views per field,
     * all required by bind.
     */
    @NonNull
    public final EditText ticketsSendFirstName;

    @NonNull
    public final ImageButton ticketsSendFirstNameReset;

    /**
     * The error text and the reset button are bound as separate views rather than as parts of the
     * EditText.
     */
    @NonNull
    public final TextView ticketsSendFirstNameError;

    @NonNull
    public final EditText ticketsSendLastName;

    @NonNull
    public final ImageButton ticketsSendLastNameReset;

    @NonNull
    public final TextView ticketsSendLastNameError;

    /**
     * A label bound on its own, between the last-name group and the contact group in lookup order.
     */
    @NonNull
    public final TextView ticketsTransferEmailNameLabel;

    /**
     * A ComposeView, which shows nothing until Compose content is set on it; it is the only
     * Compose host in this layout.
     */
    @NonNull
    public final ComposeView ticketsSendCountryCode;

    /**
     * A single EditText for the contact value, with its own reset button and error text, like the
     * name fields.
     */
    @NonNull
    public final EditText ticketsSendMailOrMobile;

    @NonNull
    public final ImageButton ticketsSendEmailOrMobReset;

    @NonNull
    public final TextView ticketsSendEmailOrMobileError;

    /**
     * Both link views are required by bind, whatever their visibility, since a lookup by ID
     * ignores visibility.
     */
    @NonNull
    public final TextView ticketsSendUseMobileLink;

    @NonNull
    public final TextView ticketsSendUseEmailLink;

    /**
     * The note EditText is looked up last, so it is reported only when every other view was found.
     */
    @NonNull
    public final EditText ticketsSendNote;

    /**
     * Takes the root and the twenty-two views in field order; bind is its only caller.
     */
    private TicketsFragmentSendTicketsBinding(@NonNull FrameLayout rootView, @NonNull ScrollView ticketsTransferScroll, @NonNull TextView ticketsSendTicketsSelected, @NonNull TextView ticketsSendTicketsSectionLabel, @NonNull TextView ticketsSendTicketsSection, @NonNull TextView ticketsSendTicketsRowLabel, @NonNull TextView ticketsSendTicketsRow, @NonNull TextView ticketsSendTicketsSeatLabel, @NonNull TextView ticketsSendTicketsSeats, @NonNull EditText ticketsSendFirstName, @NonNull ImageButton ticketsSendFirstNameReset, @NonNull TextView ticketsSendFirstNameError, @NonNull EditText ticketsSendLastName, @NonNull ImageButton ticketsSendLastNameReset, @NonNull TextView ticketsSendLastNameError, @NonNull TextView ticketsTransferEmailNameLabel, @NonNull ComposeView ticketsSendCountryCode, @NonNull EditText ticketsSendMailOrMobile, @NonNull ImageButton ticketsSendEmailOrMobReset, @NonNull TextView ticketsSendEmailOrMobileError, @NonNull TextView ticketsSendUseMobileLink, @NonNull TextView ticketsSendUseEmailLink, @NonNull EditText ticketsSendNote) {
        this.rootView = rootView;
        this.ticketsTransferScroll = ticketsTransferScroll;
        this.ticketsSendTicketsSelected = ticketsSendTicketsSelected;
        this.ticketsSendTicketsSectionLabel = ticketsSendTicketsSectionLabel;
        this.ticketsSendTicketsSection = ticketsSendTicketsSection;
        this.ticketsSendTicketsRowLabel = ticketsSendTicketsRowLabel;
        this.ticketsSendTicketsRow = ticketsSendTicketsRow;
        this.ticketsSendTicketsSeatLabel = ticketsSendTicketsSeatLabel;
        this.ticketsSendTicketsSeats = ticketsSendTicketsSeats;
        this.ticketsSendFirstName = ticketsSendFirstName;
        this.ticketsSendFirstNameReset = ticketsSendFirstNameReset;
        this.ticketsSendFirstNameError = ticketsSendFirstNameError;
        this.ticketsSendLastName = ticketsSendLastName;
        this.ticketsSendLastNameReset = ticketsSendLastNameReset;
        this.ticketsSendLastNameError = ticketsSendLastNameError;
        this.ticketsTransferEmailNameLabel = ticketsTransferEmailNameLabel;
        this.ticketsSendCountryCode = ticketsSendCountryCode;
        this.ticketsSendMailOrMobile = ticketsSendMailOrMobile;
        this.ticketsSendEmailOrMobReset = ticketsSendEmailOrMobReset;
        this.ticketsSendEmailOrMobileError = ticketsSendEmailOrMobileError;
        this.ticketsSendUseMobileLink = ticketsSendUseMobileLink;
        this.ticketsSendUseEmailLink = ticketsSendUseEmailLink;
        this.ticketsSendNote = ticketsSendNote;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root, not the ScrollView, so adding the root to a container adds
        // the whole layout.
        return rootView;
    }

    @NonNull
    public static TicketsFragmentSendTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from one and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentSendTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation; attachToParent true with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.tickets_fragment_send_tickets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentSendTicketsBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the twenty-two lookups so that after a break it names
        // the first absent view.
        int id;
        missingId: {
            id = R.id.tickets_transfer_scroll;
            ScrollView ticketsTransferScroll = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTransferScroll == null) {
                break missingId;
            }

            id = R.id.tickets_send_tickets_selected;
            TextView ticketsSendTicketsSelected = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendTicketsSelected == null) {
                break missingId;
            }

            id = R.id.tickets_send_tickets_section_label;
            TextView ticketsSendTicketsSectionLabel = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendTicketsSectionLabel == null) {
                break missingId;
            }

            id = R.id.tickets_send_tickets_section;
            TextView ticketsSendTicketsSection = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendTicketsSection == null) {
                break missingId;
            }

            // Labels and values alternate in lookup order: section label, section, row label, row,
            // seat label, seats.
            id = R.id.tickets_send_tickets_row_label;
            TextView ticketsSendTicketsRowLabel = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendTicketsRowLabel == null) {
                break missingId;
            }

            id = R.id.tickets_send_tickets_row;
            TextView ticketsSendTicketsRow = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendTicketsRow == null) {
                break missingId;
            }

            id = R.id.tickets_send_tickets_seat_label;
            TextView ticketsSendTicketsSeatLabel = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendTicketsSeatLabel == null) {
                break missingId;
            }

            id = R.id.tickets_send_tickets_seats;
            TextView ticketsSendTicketsSeats = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendTicketsSeats == null) {
                break missingId;
            }

            // From here each input is sought together with its reset button and error text, in the
            // order field, reset, error.
            id = R.id.tickets_send_first_name;
            EditText ticketsSendFirstName = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendFirstName == null) {
                break missingId;
            }

            id = R.id.tickets_send_first_name_reset;
            ImageButton ticketsSendFirstNameReset = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendFirstNameReset == null) {
                break missingId;
            }

            id = R.id.tickets_send_first_name_error;
            TextView ticketsSendFirstNameError = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendFirstNameError == null) {
                break missingId;
            }

            id = R.id.tickets_send_last_name;
            EditText ticketsSendLastName = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendLastName == null) {
                break missingId;
            }

            // If this reset button is absent, twelve lookups have succeeded and the message names
            // tickets_send_last_name_reset.
            id = R.id.tickets_send_last_name_reset;
            ImageButton ticketsSendLastNameReset = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendLastNameReset == null) {
                break missingId;
            }

            id = R.id.tickets_send_last_name_error;
            TextView ticketsSendLastNameError = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendLastNameError == null) {
                break missingId;
            }

            id = R.id.tickets_transfer_email_name_label;
            TextView ticketsTransferEmailNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTransferEmailNameLabel == null) {
                break missingId;
            }

            // findChildViewById is generic, so a view with this ID that is not a ComposeView
            // throws ClassCastException on this assignment.
            id = R.id.tickets_send_country_code;
            ComposeView ticketsSendCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendCountryCode == null) {
                break missingId;
            }

            // The contact EditText follows the country-code view, so an absent country-code view
            // stops bind before the contact field is sought.
            id = R.id.tickets_send_mail_or_mobile;
            EditText ticketsSendMailOrMobile = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendMailOrMobile == null) {
                break missingId;
            }

            id = R.id.tickets_send_email_or_mob_reset;
            ImageButton ticketsSendEmailOrMobReset = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendEmailOrMobReset == null) {
                break missingId;
            }

            id = R.id.tickets_send_email_or_mobile_error;
            TextView ticketsSendEmailOrMobileError = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendEmailOrMobileError == null) {
                break missingId;
            }

            id = R.id.tickets_send_use_mobile_link;
            TextView ticketsSendUseMobileLink = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendUseMobileLink == null) {
                break missingId;
            }

            // Example: if only tickets_send_use_email_link is absent, twenty lookups succeed, this
            // twenty-first fails, and the message names it.
            id = R.id.tickets_send_use_email_link;
            TextView ticketsSendUseEmailLink = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendUseEmailLink == null) {
                break missingId;
            }

            id = R.id.tickets_send_note;
            EditText ticketsSendNote = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSendNote == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout; all
            // other arguments are non-null here.
            return new TicketsFragmentSendTicketsBinding((FrameLayout) rootView, ticketsTransferScroll, ticketsSendTicketsSelected, ticketsSendTicketsSectionLabel, ticketsSendTicketsSection, ticketsSendTicketsRowLabel, ticketsSendTicketsRow, ticketsSendTicketsSeatLabel, ticketsSendTicketsSeats, ticketsSendFirstName, ticketsSendFirstNameReset, ticketsSendFirstNameError, ticketsSendLastName, ticketsSendLastNameReset, ticketsSendLastNameError, ticketsTransferEmailNameLabel, ticketsSendCountryCode, ticketsSendMailOrMobile, ticketsSendEmailOrMobReset, ticketsSendEmailOrMobileError, ticketsSendUseMobileLink, ticketsSendUseEmailLink, ticketsSendNote);
        }
        // Reached only through a break, with id holding the first ID not found; getResourceName
        // turns it into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
