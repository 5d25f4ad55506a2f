/*
 * Exposes the views of the layout tickets_fragment_cancel_dialog: a LinearLayout root with a
 * message TextView and two Buttons. inflate creates the tree and calls bind, which finds the
 * message, then the cancel button, then the okay button. The holder is built only if all three are
 * present; otherwise bind throws with the first absent ID.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

public final class TicketsFragmentCancelDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as TextView and Button, so a layout entry of another class fails in bind with a
     * ClassCastException rather than returning null.
     */
    @NonNull
    public final TextView ticketsTvCancelMessage;

    @NonNull
    public final Button ticketsBtnCancel;

    @NonNull
    public final Button ticketsBtnOkay;

    private TicketsFragmentCancelDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketsTvCancelMessage, @NonNull Button ticketsBtnCancel, @NonNull Button ticketsBtnOkay) {
        this.rootView = rootView;
        this.ticketsTvCancelMessage = ticketsTvCancelMessage;
        this.ticketsBtnCancel = ticketsBtnCancel;
        this.ticketsBtnOkay = ticketsBtnOkay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsFragmentCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentCancelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; attachToParent true with a null parent makes the addView
        // call throw a NullPointerException.
        View root = inflater.inflate(R.layout.tickets_fragment_cancel_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentCancelDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tickets_tv_cancel_message;
            TextView ticketsTvCancelMessage = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvCancelMessage == null) {
                break missingId;
            }

            // Reached only after the message view was found, so an absent cancel button is
            // reported as tickets_btn_cancel.
            id = R.id.tickets_btn_cancel;
            Button ticketsBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnCancel == null) {
                break missingId;
            }

            id = R.id.tickets_btn_okay;
            Button ticketsBtnOkay = ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnOkay == null) {
                break missingId;
            }

            return new TicketsFragmentCancelDialogBinding((LinearLayout) rootView, ticketsTvCancelMessage, ticketsBtnCancel, ticketsBtnOkay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing partial is returned: any absent view ends bind with this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
