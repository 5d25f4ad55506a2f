/*
 * Binds the tickets_view_secure_entry layout: a LinearLayout root with an EntryView, a text view
 * and two buttons. bind requires all four children whatever their visibility, because lookup by id
 * ignores visibility, so a layout that drops one of them makes bind throw. The inflate overloads
 * create the tree detached, optionally add it to the given parent, and then call bind.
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
import com.dranotix.presence.EntryView;
import com.dranotix.tickets.R;

public final class TicketsViewSecureEntryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as EntryView from another package. The view with this id must be that class or a
     * subclass, or the assignment in bind throws.
     */
    @NonNull
    public final EntryView ticketsSecureEntryView;

    @NonNull
    public final TextView ticketsSecureEntryNullMessage;

    @NonNull
    public final Button ticketsBtnSaveToAndroidPay;

    @NonNull
    public final Button ticketsBtnSaveToGoogleWallet;

    private TicketsViewSecureEntryBinding(@NonNull LinearLayout rootView, @NonNull EntryView ticketsSecureEntryView, @NonNull TextView ticketsSecureEntryNullMessage, @NonNull Button ticketsBtnSaveToAndroidPay, @NonNull Button ticketsBtnSaveToGoogleWallet) {
        this.rootView = rootView;
        this.ticketsSecureEntryView = ticketsSecureEntryView;
        this.ticketsSecureEntryNullMessage = ticketsSecureEntryNullMessage;
        this.ticketsBtnSaveToAndroidPay = ticketsBtnSaveToAndroidPay;
        this.ticketsBtnSaveToGoogleWallet = ticketsBtnSaveToGoogleWallet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsViewSecureEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsViewSecureEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching gives the root layout params that suit that parent
        // without adding it yet.
        View root = inflater.inflate(R.layout.tickets_view_secure_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsViewSecureEntryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tickets_secure_entry_view;
            // Looked up first, so when several children are missing the error names this id.
            EntryView ticketsSecureEntryView = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSecureEntryView == null) {
                break missingId;
            }

            id = R.id.tickets_secure_entry_null_message;
            TextView ticketsSecureEntryNullMessage = ViewBindings.findChildViewById(rootView, id);
            if (ticketsSecureEntryNullMessage == null) {
                break missingId;
            }

            // The two button lookups follow the order of the fields; the first one absent stops
            // bind.
            id = R.id.tickets_btn_save_to_android_pay;
            Button ticketsBtnSaveToAndroidPay = ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnSaveToAndroidPay == null) {
                break missingId;
            }

            id = R.id.tickets_btn_save_to_google_wallet;
            Button ticketsBtnSaveToGoogleWallet = ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnSaveToGoogleWallet == null) {
                break missingId;
            }

            // All four lookups have succeeded. The root cast is the last check and fails with
            // ClassCastException if the root is not a LinearLayout.
            return new TicketsViewSecureEntryBinding((LinearLayout) rootView, ticketsSecureEntryView, ticketsSecureEntryNullMessage, ticketsBtnSaveToAndroidPay, ticketsBtnSaveToGoogleWallet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
