/*
 * Binds the secure-entry layout's child views to typed, non-null fields. `inflate` merges the
 * layout into a caller-supplied parent and then runs `bind` on that parent. `bind` looks up each
 * required child by id and builds the binding only when every lookup succeeds. If any view is
 * absent, it throws an exception naming that view's resource.
 */
package com.dranotix.presence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.presence.Pdf417View;
import com.dranotix.presence.QrCodeView;
import com.dranotix.presence.R;

public final class SecureEntryViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout errorImageFrameLayout;

    @NonNull
    public final ImageView errorImageView;

    @NonNull
    public final LinearLayout errorLinearLayout;

    @NonNull
    public final TextView errorTextView;

    @NonNull
    public final ImageView loadingView;

    @NonNull
    public final Pdf417View pdf417View;

    @NonNull
    public final QrCodeView qrImageView;

    @NonNull
    public final ImageButton refreshView;

    /**
     * Private, so only `bind` creates instances, and only after all eight lookups return non-null.
     */
    private SecureEntryViewBinding(@NonNull View rootView,
                                   @NonNull FrameLayout errorImageFrameLayout,
                                   @NonNull ImageView errorImageView,
                                   @NonNull LinearLayout errorLinearLayout,
                                   @NonNull TextView errorTextView,
                                   @NonNull ImageView loadingView,
                                   @NonNull Pdf417View pdf417View,
                                   @NonNull QrCodeView qrImageView,
                                   @NonNull ImageButton refreshView) {
        this.rootView = rootView;
        this.errorImageFrameLayout = errorImageFrameLayout;
        this.errorImageView = errorImageView;
        this.errorLinearLayout = errorLinearLayout;
        this.errorTextView = errorTextView;
        this.loadingView = loadingView;
        this.pdf417View = pdf417View;
        this.qrImageView = qrImageView;
        this.refreshView = refreshView;
    }

    /**
     * When the binding came from `inflate`, this root is the parent passed in, because the
     * layout's views were attached into it rather than given a root of their own.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SecureEntryViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // The `@NonNull` annotation is not enforced at runtime, so a null parent is rejected here
        // with the message "parent" before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, inflation attaches the layout's views under
        // `parent`. That is why the lookup below searches `parent` itself.
        inflater.inflate(R.layout.secure_entry_view, parent);
        return bind(parent);
    }

    @NonNull
    public static SecureEntryViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a `break` it names the first
        // missing view.
        int id;
        // Any `break` skips the `return` and falls through to the error path. Lookups run in a
        // fixed order and stop at the first missing view.
        missingId: {
            id = R.id.errorImageFrameLayout;
            // Searches the descendants of `rootView` and returns null when no view has this id.
            FrameLayout errorImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorImageFrameLayout == null) {
                break missingId;
            }

            id = R.id.errorImageView;
            ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
            if (errorImageView == null) {
                break missingId;
            }

            id = R.id.errorLinearLayout;
            LinearLayout errorLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLinearLayout == null) {
                break missingId;
            }

            id = R.id.errorTextView;
            TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.pdf417View;
            Pdf417View pdf417View = ViewBindings.findChildViewById(rootView, id);
            if (pdf417View == null) {
                break missingId;
            }

            id = R.id.qrImageView;
            QrCodeView qrImageView = ViewBindings.findChildViewById(rootView, id);
            if (qrImageView == null) {
                break missingId;
            }

            id = R.id.refreshView;
            ImageButton refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            // Reached only when all eight views were found.
            return new SecureEntryViewBinding(rootView, errorImageFrameLayout, errorImageView,
                    errorLinearLayout, errorTextView, loadingView, pdf417View, qrImageView,
                    refreshView);
        }
        // Converts the numeric id into its full resource name for the message. For example, if the
        // first four lookups succeed and `loadingView` is absent, `id` is still `R.id.loadingView`
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
