/*
 * Binds the ticket-with-delivery-option layout, whose root is a ScrollView. bind resolves sixteen
 * views in declaration order: barcode containers, the title and value TextViews for section, row
 * and seat, the gate, general-admission and customer-reference labels, a ProgressBar and a
 * seat-data container. inflate builds the tree from
 * R.layout.tickets_fragment_ticket_with_delivery_option and always routes through bind, so an
 * instance exists only when every view was found. Each view is a public final field, fixed for the
 * binding's lifetime.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsFragmentTicketWithDeliveryOptionBinding implements ViewBinding {
    /**
     * The root is held privately and exposed only through getRoot, typed as ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Fields are declared in the same order that bind looks them up and the constructor receives
     * them, which keeps the three lists easy to check against one another.
     */
    @NonNull
    public final LinearLayout ticketsClBarcode;

    @NonNull
    public final TextView ticketsTvVipText;

    @NonNull
    public final TextView ticketsTvSeatType;

    @NonNull
    public final LinearLayout ticketsClTicketInfoWrapper;

    /**
     * Titles and values alternate here and in bind: the left title goes with the section value,
     * the center title with the row value, and the right title with the seat value.
     */
    @NonNull
    public final TextView ticketsTitleLeftBar;

    @NonNull
    public final TextView ticketsTvValueSectionBarcode;

    @NonNull
    public final TextView ticketsTitleCenterBar;

    @NonNull
    public final TextView ticketsTvValueRowBarcode;

    @NonNull
    public final TextView ticketsTitleRightBar;

    @NonNull
    public final TextView ticketsTvValueSeatBarcode;

    @NonNull
    public final TextView ticketsGeneralAdmissionLabel;

    @NonNull
    public final TextView ticketsTvTicketBarcodeGate;

    @NonNull
    public final FrameLayout ticketsFlBarcodeWrapper;

    @NonNull
    public final ProgressBar ticketsProgressBar;

    @NonNull
    public final TextView ticketsTvCustomerReferenceNumber;

    @NonNull
    public final LinearLayout ticketsSeatData;

    /**
     * The constructor takes seventeen arguments in field order, and thirteen of them are TextViews
     * or LinearLayouts. Swapping two arguments of the same type still compiles but silently wires
     * the wrong view to a field, so the order must match the final call in bind.
     */
    private TicketsFragmentTicketWithDeliveryOptionBinding(@NonNull ScrollView rootView, @NonNull LinearLayout ticketsClBarcode, @NonNull TextView ticketsTvVipText, @NonNull TextView ticketsTvSeatType, @NonNull LinearLayout ticketsClTicketInfoWrapper, @NonNull TextView ticketsTitleLeftBar, @NonNull TextView ticketsTvValueSectionBarcode, @NonNull TextView ticketsTitleCenterBar, @NonNull TextView ticketsTvValueRowBarcode, @NonNull TextView ticketsTitleRightBar, @NonNull TextView ticketsTvValueSeatBarcode, @NonNull TextView ticketsGeneralAdmissionLabel, @NonNull TextView ticketsTvTicketBarcodeGate, @NonNull FrameLayout ticketsFlBarcodeWrapper, @NonNull ProgressBar ticketsProgressBar, @NonNull TextView ticketsTvCustomerReferenceNumber, @NonNull LinearLayout ticketsSeatData) {
        this.rootView = rootView;
        this.ticketsClBarcode = ticketsClBarcode;
        this.ticketsTvVipText = ticketsTvVipText;
        this.ticketsTvSeatType = ticketsTvSeatType;
        this.ticketsClTicketInfoWrapper = ticketsClTicketInfoWrapper;
        this.ticketsTitleLeftBar = ticketsTitleLeftBar;
        this.ticketsTvValueSectionBarcode = ticketsTvValueSectionBarcode;
        this.ticketsTitleCenterBar = ticketsTitleCenterBar;
        this.ticketsTvValueRowBarcode = ticketsTvValueRowBarcode;
        this.ticketsTitleRightBar = ticketsTitleRightBar;
        this.ticketsTvValueSeatBarcode = ticketsTvValueSeatBarcode;
        this.ticketsGeneralAdmissionLabel = ticketsGeneralAdmissionLabel;
        this.ticketsTvTicketBarcodeGate = ticketsTvTicketBarcodeGate;
        this.ticketsFlBarcodeWrapper = ticketsFlBarcodeWrapper;
        this.ticketsProgressBar = ticketsProgressBar;
        this.ticketsTvCustomerReferenceNumber = ticketsTvCustomerReferenceNumber;
        this.ticketsSeatData = ticketsSeatData;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // The return type is narrowed from View to ScrollView, so callers can use scroll methods
        // without a cast.
        return rootView;
    }

    @NonNull
    public static TicketsFragmentTicketWithDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentTicketWithDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that parent only supplies layout params; when
        // attachToParent is true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.tickets_fragment_ticket_with_delivery_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentTicketWithDeliveryOptionBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at any break it holds the ID that just failed,
        // and the code after the labeled block reads it.
        int id;
        missingId: {
            // Lookups stop at the first absent view, so if several are missing, only the earliest
            // in this order is named in the exception.
            id = R.id.tickets_cl_barcode;
            LinearLayout ticketsClBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ticketsClBarcode == null) {
                break missingId;
            }

            id = R.id.tickets_tv_vip_text;
            TextView ticketsTvVipText = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvVipText == null) {
                break missingId;
            }

            id = R.id.tickets_tv_seat_type;
            TextView ticketsTvSeatType = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvSeatType == null) {
                break missingId;
            }

            id = R.id.tickets_cl_ticket_info_wrapper;
            LinearLayout ticketsClTicketInfoWrapper = ViewBindings.findChildViewById(rootView, id);
            if (ticketsClTicketInfoWrapper == null) {
                break missingId;
            }

            id = R.id.tickets_title_left_bar;
            TextView ticketsTitleLeftBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTitleLeftBar == null) {
                break missingId;
            }

            id = R.id.tickets_tv_value_section_barcode;
            TextView ticketsTvValueSectionBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvValueSectionBarcode == null) {
                break missingId;
            }

            id = R.id.tickets_title_center_bar;
            TextView ticketsTitleCenterBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTitleCenterBar == null) {
                break missingId;
            }

            id = R.id.tickets_tv_value_row_barcode;
            TextView ticketsTvValueRowBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvValueRowBarcode == null) {
                break missingId;
            }

            id = R.id.tickets_title_right_bar;
            TextView ticketsTitleRightBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTitleRightBar == null) {
                break missingId;
            }

            id = R.id.tickets_tv_value_seat_barcode;
            TextView ticketsTvValueSeatBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvValueSeatBarcode == null) {
                break missingId;
            }

            // The general-admission label is required like every other view here; a layout without
            // it fails bind even if the seat value views are present.
            id = R.id.tickets_general_admission_label;
            TextView ticketsGeneralAdmissionLabel = ViewBindings.findChildViewById(rootView, id);
            if (ticketsGeneralAdmissionLabel == null) {
                break missingId;
            }

            id = R.id.tickets_tv_ticket_barcode_gate;
            TextView ticketsTvTicketBarcodeGate = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvTicketBarcodeGate == null) {
                break missingId;
            }

            id = R.id.tickets_fl_barcode_wrapper;
            FrameLayout ticketsFlBarcodeWrapper = ViewBindings.findChildViewById(rootView, id);
            if (ticketsFlBarcodeWrapper == null) {
                break missingId;
            }

            // The ProgressBar is resolved through the same generic findChildViewById, and its type
            // is inferred from the assignment target.
            id = R.id.tickets_progress_bar;
            ProgressBar ticketsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsProgressBar == null) {
                break missingId;
            }

            id = R.id.tickets_tv_customer_reference_number;
            TextView ticketsTvCustomerReferenceNumber = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvCustomerReferenceNumber == null) {
                break missingId;
            }

            id = R.id.tickets_seat_data;
            LinearLayout ticketsSeatData = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSeatData == null) {
                break missingId;
            }

            // This line is reached only after all sixteen lookups succeed. The cast to ScrollView
            // comes last, so a missing child is reported before a wrong root type, which would
            // throw ClassCastException here.
            return new TicketsFragmentTicketWithDeliveryOptionBinding((ScrollView) rootView, ticketsClBarcode, ticketsTvVipText, ticketsTvSeatType, ticketsClTicketInfoWrapper, ticketsTitleLeftBar, ticketsTvValueSectionBarcode, ticketsTitleCenterBar, ticketsTvValueRowBarcode, ticketsTitleRightBar, ticketsTvValueSeatBarcode, ticketsGeneralAdmissionLabel, ticketsTvTicketBarcodeGate, ticketsFlBarcodeWrapper, ticketsProgressBar, ticketsTvCustomerReferenceNumber, ticketsSeatData);
        }
        // For example, if only tickets_seat_data is absent, the fifteen earlier lookups pass, id
        // holds R.id.tickets_seat_data, and getResourceName yields its package:id/entry name for
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
