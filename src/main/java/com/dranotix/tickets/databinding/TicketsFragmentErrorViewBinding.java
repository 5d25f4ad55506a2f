/*
 * Binds the layout tickets_fragment_error_view, a LinearLayout root with an image, three text
 * views, a retry Button and a ProgressBar, to final typed fields. inflate produces the tree and
 * delegates to bind, which looks the six views up one after another and creates the holder only
 * when every one exists. The object keeps no state beyond these references and adds no behaviour
 * to them. Showing, hiding or filling the views is left to whoever holds the binding.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsFragmentErrorViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ticketsIvErrorState;

    @NonNull
    public final TextView ticketsTvErrorMessage;

    @NonNull
    public final TextView ticketsTvErrorDetails;

    @NonNull
    public final TextView ticketsTvStatusCodeId;

    @NonNull
    public final Button ticketsBtnRetry;

    @NonNull
    public final ProgressBar ticketsRetryProgress;

    /**
     * Private, so bind is the only way to obtain an instance and every instance has passed its
     * checks.
     */
    private TicketsFragmentErrorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ticketsIvErrorState, @NonNull TextView ticketsTvErrorMessage, @NonNull TextView ticketsTvErrorDetails, @NonNull TextView ticketsTvStatusCodeId, @NonNull Button ticketsBtnRetry, @NonNull ProgressBar ticketsRetryProgress) {
        this.rootView = rootView;
        this.ticketsIvErrorState = ticketsIvErrorState;
        this.ticketsTvErrorMessage = ticketsTvErrorMessage;
        this.ticketsTvErrorDetails = ticketsTvErrorDetails;
        this.ticketsTvStatusCodeId = ticketsTvStatusCodeId;
        this.ticketsBtnRetry = ticketsBtnRetry;
        this.ticketsRetryProgress = ticketsRetryProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsFragmentErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached; addView below attaches it, and with a null parent and
        // attachToParent true that call throws a NullPointerException.
        View root = inflater.inflate(R.layout.tickets_fragment_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentErrorViewBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup, so after a break it holds the ID of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.tickets_iv_error_state;
            ImageView ticketsIvErrorState = ViewBindings.findChildViewById(rootView, id);
            if (ticketsIvErrorState == null) {
                break missingId;
            }

            id = R.id.tickets_tv_error_message;
            TextView ticketsTvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvErrorMessage == null) {
                break missingId;
            }

            id = R.id.tickets_tv_error_details;
            TextView ticketsTvErrorDetails = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvErrorDetails == null) {
                break missingId;
            }

            id = R.id.tickets_tv_status_code_id;
            TextView ticketsTvStatusCodeId = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvStatusCodeId == null) {
                break missingId;
            }

            id = R.id.tickets_btn_retry;
            Button ticketsBtnRetry = ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnRetry == null) {
                break missingId;
            }

            // The last lookup; an absent ProgressBar is reported only after the five earlier views
            // were found.
            id = R.id.tickets_retry_progress;
            ProgressBar ticketsRetryProgress = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRetryProgress == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // LinearLayout.
            return new TicketsFragmentErrorViewBinding((LinearLayout) rootView, ticketsIvErrorState, ticketsTvErrorMessage, ticketsTvErrorDetails, ticketsTvStatusCodeId, ticketsBtnRetry, ticketsRetryProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed text with the resource name, for example ending in
        // id/tickets_btn_retry when the retry button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
